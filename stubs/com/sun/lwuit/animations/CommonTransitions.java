// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.animations;

public class CommonTransitions extends Transition {
    public static Transition createSlide(int type, boolean forward, int speed) {
        return new CommonTransitions();
    }
}
