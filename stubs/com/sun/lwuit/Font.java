// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

public class Font {
    public static final int FACE_SYSTEM = 0;
    public static final int FACE_PROPORTIONAL = 64;
    public static final int STYLE_PLAIN = 0;
    public static final int STYLE_BOLD = 1;
    public static final int SIZE_SMALL = 8;
    public static final int SIZE_LARGE = 16;

    /** The Swing font drawn. */
    public final java.awt.Font swing;

    private Font(java.awt.Font swing) {
        this.swing = swing;
    }

    public static Font createSystemFont(int face, int style, int size) {
        return new Font(new java.awt.Font(java.awt.Font.DIALOG, style, size == SIZE_LARGE ? 16 : 12));
    }
}
