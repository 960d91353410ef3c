// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.events.FocusListener;
import com.sun.lwuit.plaf.Style;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import javax.swing.JComponent;

public class Component {
    /** The Swing component that draws this one. */
    public final JComponent peer;

    Component(JComponent peer) {
        this.peer = peer;
    }

    /**
     * Each call makes a new Style on the peer, where LWUIT returns the component's one kept style.
     */
    public Style getStyle() {
        return new Style(peer);
    }

    public void setPreferredW(int width) {
        peer.setPreferredSize(new Dimension(width, peer.getPreferredSize().height));
    }

    public void setPreferredH(int height) {
        peer.setPreferredSize(new Dimension(peer.getPreferredSize().width, height));
    }

    public void setFocusable(boolean focusable) {
        peer.setFocusable(focusable);
    }

    public void addFocusListener(final FocusListener listener) {
        peer.addFocusListener(new java.awt.event.FocusListener() {
            public void focusGained(FocusEvent e) {
                listener.focusGained(Component.this);
            }

            public void focusLost(FocusEvent e) {
                listener.focusLost(Component.this);
            }
        });
    }
}
