// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import javax.swing.JTextArea;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Wraps a Swing text component; NUMERIC installs a filter that drops any insert or replace holding
 * a non-digit, and other constraints change nothing.
 */
public class TextArea extends Component {
    public static final int NUMERIC = 2;

    public TextArea(String text, int rows, int columns) {
        super(new JTextArea(text, rows, columns));
    }

    TextArea(JTextComponent peer) {
        super(peer);
    }

    JTextComponent text() {
        return (JTextComponent) peer;
    }

    public void setEditable(boolean editable) {
        text().setEditable(editable);
    }

    /** NUMERIC lets only digits in. */
    public void setConstraint(int constraint) {
        if (constraint == NUMERIC) {
            ((AbstractDocument) text().getDocument()).setDocumentFilter(new DocumentFilter() {
                public void replace(FilterBypass bypass, int offset, int length, String digits, AttributeSet attributes)
                        throws BadLocationException {
                    if (digits == null || digits.matches("[0-9]*")) {
                        super.replace(bypass, offset, length, digits, attributes);
                    }
                }
            });
        }
    }

    public String getText() {
        return text().getText();
    }

    public void setText(String text) {
        text().setText(text);
    }
}
