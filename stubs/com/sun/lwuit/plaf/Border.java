// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.plaf;

import javax.swing.BorderFactory;

public class Border {
    /** The Swing border drawn. */
    public final javax.swing.border.Border swing;

    private Border(javax.swing.border.Border swing) {
        this.swing = swing;
    }

    public static Border createBevelRaised() {
        return new Border(BorderFactory.createRaisedBevelBorder());
    }

    public static Border createBevelLowered() {
        return new Border(BorderFactory.createLoweredBevelBorder());
    }
}
