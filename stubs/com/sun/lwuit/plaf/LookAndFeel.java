// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.plaf;

/** Swing lays out the command buttons: the soft buttons' order is not kept. */
public class LookAndFeel {
    public void setReverseSoftButtons(boolean reverse) {
    }
}
