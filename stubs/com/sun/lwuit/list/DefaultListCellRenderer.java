// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.list;

public class DefaultListCellRenderer implements ListCellRenderer {
    public DefaultListCellRenderer(boolean showNumbers) {
    }
}
