// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.layouts.Layout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Container extends Component {
    public Container() {
        super(new JPanel());
        peer.setOpaque(false);
    }

    Container(JComponent peer) {
        super(peer);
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
