// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.layouts;

import java.awt.LayoutManager;

public abstract class Layout {
    /** The Swing layout that places the components. */
    public final LayoutManager swing;

    Layout(LayoutManager swing) {
        this.swing = swing;
    }
}
