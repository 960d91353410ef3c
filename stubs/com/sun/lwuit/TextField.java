// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.events.DataChangedListener;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wraps a Swing field; setInputMode is ignored; inserts and removals reach listeners as ADDED or
 * REMOVED.
 */
public class TextField extends TextArea {
    public TextField(int columns) {
        super(new JTextField(columns));
    }

    public void setInputMode(String mode) {
    }

    public void addDataChangeListener(final DataChangedListener listener) {
        text().getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                listener.dataChanged(DataChangedListener.ADDED, e.getOffset());
            }

            public void removeUpdate(DocumentEvent e) {
                listener.dataChanged(DataChangedListener.REMOVED, e.getOffset());
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
    }
}
