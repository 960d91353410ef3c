// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import java.util.Enumeration;
import javax.swing.AbstractButton;

public class ButtonGroup {
    private final javax.swing.ButtonGroup group = new javax.swing.ButtonGroup();

    public void add(RadioButton button) {
        group.add((AbstractButton) button.peer);
    }

    /** The place, in the order added, of the selected button; -1 when none is. */
    public int getSelectedIndex() {
        int index = 0;
        for (Enumeration<AbstractButton> buttons = group.getElements(); buttons.hasMoreElements(); index++) {
            if (buttons.nextElement().isSelected()) {
                return index;
            }
        }
        return -1;
    }
}
