// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.layouts.FlowLayout;
import com.sun.lwuit.layouts.Layout;
import javax.swing.JPanel;

public class Container extends Component {
    /** As in LWUIT, the components flow from the left at first. */
    public Container() {
        super(new JPanel(new FlowLayout().swing));
        peer.setOpaque(false);
    }

    public void setLayout(Layout layout) {
        peer.setLayout(layout.swing);
    }

    public void addComponent(Component component) {
        peer.add(component.peer);
    }

    public void addComponent(Object constraint, Component component) {
        peer.add(component.peer, constraint);
    }
}
