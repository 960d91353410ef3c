// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

public class Dialog {
    /** A modal question; true when okText is chosen. */
    public static boolean show(String title, String text, String okText, String cancelText) {
        return JOptionPane.showOptionDialog(null, text, title, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, new Object[] {okText, cancelText}, okText) == 0;
    }

    /** A modal message that closes itself after timeout milliseconds. */
    public static Command show(String title, String text, Command[] commands, int type, Image icon, long timeout) {
        final JDialog dialog = new JOptionPane(text, JOptionPane.PLAIN_MESSAGE).createDialog(title);
        Timer timer = new Timer((int) timeout, e -> dialog.dispose());
        timer.setRepeats(false);
        timer.start();
        dialog.setVisible(true);
        return null;
    }
}
