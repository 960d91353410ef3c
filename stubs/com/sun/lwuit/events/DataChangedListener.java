// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.events;

public interface DataChangedListener {
    int ADDED = 1;
    int REMOVED = 2;

    void dataChanged(int type, int index);
}
