// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.plaf;

public class UIManager {
    private static final UIManager INSTANCE = new UIManager();

    public static UIManager getInstance() {
        return INSTANCE;
    }

    /** The style a kind of component takes; Swing draws the dialogs, so it is kept nowhere. */
    public Style getComponentStyle(String id) {
        return new Style(null);
    }

    public LookAndFeel getLookAndFeel() {
        return new LookAndFeel();
    }
}
