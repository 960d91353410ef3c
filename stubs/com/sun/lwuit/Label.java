// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import javax.swing.JLabel;

public class Label extends Component {
    public Label(String text) {
        super(new JLabel(text));
    }

    public String getText() {
        return ((JLabel) peer).getText();
    }
}
