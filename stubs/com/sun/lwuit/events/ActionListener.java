// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.events;

public interface ActionListener {
    void actionPerformed(ActionEvent event);
}
