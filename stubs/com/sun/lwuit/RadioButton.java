// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import javax.swing.JRadioButton;

public class RadioButton extends Component {
    public RadioButton(String text) {
        super(new JRadioButton(text));
    }

    public void setSelected(boolean selected) {
        ((JRadioButton) peer).setSelected(selected);
    }
}
