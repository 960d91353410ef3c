// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import javax.swing.JFrame;

/** The phone's screen: one window showing one form at a time. */
public class Display {
    private static final Display INSTANCE = new Display();
    private JFrame frame;
    private Form current;

    public static void init(Object midlet) {
        if (INSTANCE.frame == null) {
            INSTANCE.frame = new JFrame();
            INSTANCE.frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            INSTANCE.frame.setSize(320, 480);
            INSTANCE.frame.setVisible(true);
        }
    }

    public static Display getInstance() {
        return INSTANCE;
    }

    public int getDisplayWidth() {
        return frame.getContentPane().getWidth();
    }

    public int getDisplayHeight() {
        return frame.getContentPane().getHeight();
    }

    public Form getCurrent() {
        return current;
    }

    void show(Form form) {
        // a form already shown stays in place, so that its focus does not move
        if (form != current) {
            current = form;
            frame.setTitle(form.getTitle());
            frame.setContentPane(form.root);
        }
        frame.validate();
        frame.repaint();
    }
}
