// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.layouts;

public class FlowLayout extends Layout {
    public FlowLayout() {
        super(new java.awt.FlowLayout());
    }
}
