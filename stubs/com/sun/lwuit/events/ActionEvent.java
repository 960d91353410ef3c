// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit.events;

import com.sun.lwuit.Command;

public class ActionEvent {
    private final Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }

    /** The command pressed, or null when the event comes from something else. */
    public Command getCommand() {
        return source instanceof Command ? (Command) source : null;
    }
}
