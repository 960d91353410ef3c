// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.animations.Transition;
import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.plaf.Style;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A title, the content (this container) and a bar with one button per command. */
public class Form extends Container {
    final JPanel root = new JPanel(new BorderLayout());
    private final JLabel title;
    private final JPanel commandBar = new JPanel(new GridLayout(0, 3));
    private ActionListener commandListener;

    public Form(String title) {
        this.title = new JLabel(title);
        root.add(this.title, BorderLayout.NORTH);
        root.add(peer, BorderLayout.CENTER);
        root.add(commandBar, BorderLayout.SOUTH);
    }

    public String getTitle() {
        return title.getText();
    }

    public Style getTitleStyle() {
        return new Style(title);
    }

    public Style getMenuStyle() {
        return new Style(commandBar);
    }

    public void addCommand(final Command command) {
        JButton button = new JButton(command.name);
        // soft keys: pressing one leaves the focus where it is
        button.setFocusable(false);
        button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                commandListener.actionPerformed(new ActionEvent(command));
            }
        });
        commandBar.add(button);
    }

    public void removeAllCommands() {
        commandBar.removeAll();
    }

    public void setCommandListener(ActionListener listener) {
        commandListener = listener;
    }

    /**
     * The transition is ignored here, whereas LWUIT plays it when the form is replaced.
     */
    public void setTransitionOutAnimator(Transition transition) {
    }

    public void show() {
        Display.getInstance().show(this);
    }

    /**
     * Only repaints, where LWUIT reapplies the current theme's styles to the form's components.
     */
    public void refreshTheme() {
        root.repaint();
    }
}
