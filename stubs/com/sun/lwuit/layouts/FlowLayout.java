// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.layouts;

/** Components in rows from the left, as LWUIT's FlowLayout places them. */
public class FlowLayout extends Layout {
    public FlowLayout() {
        super(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
    }
}
