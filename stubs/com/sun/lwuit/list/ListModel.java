// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.list;

public interface ListModel {
    Object getItemAt(int index);
}
