// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.plaf;

import com.sun.lwuit.Font;
import java.awt.Color;
import javax.swing.JComponent;

/** Colour, font and border go to the Swing component; selection colours, spacing and transparency are not drawn. */
public class Style {
    private final JComponent component;

    public Style(JComponent component) {
        this.component = component;
    }

    public void setBgColor(int rgb) {
        component.setBackground(new Color(rgb));
        component.setOpaque(true);
    }

    public void setFont(Font font) {
        component.setFont(font.swing);
    }

    public void setFont(Font font, boolean override) {
        setFont(font);
    }

    public void setBorder(Border border) {
        component.setBorder(border.swing);
    }

    public void setFgSelectionColor(int rgb) {
    }

    public void setFgSelectionColor(int rgb, boolean override) {
    }

    public void setBgSelectionColor(int rgb) {
    }

    public void setPadding(int top, int bottom, int left, int right) {
    }

    public void setMargin(int top, int bottom, int left, int right) {
    }

    public void setBgTransparency(int transparency) {
    }

    public void setBgTransparency(int transparency, boolean override) {
    }
}
