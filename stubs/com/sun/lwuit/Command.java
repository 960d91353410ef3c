// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

public class Command {
    final String name;

    public Command(String name) {
        this.name = name;
    }
}
