// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.layouts;

public class BorderLayout extends Layout {
    public static final String CENTER = java.awt.BorderLayout.CENTER;

    public BorderLayout() {
        super(new java.awt.BorderLayout());
    }
}
