// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.list;

/** Swing's list draws each entry as its text. */
public interface ListCellRenderer {
}
