// Stand-in for LWUIT (a UI toolkit no registry serves), drawn with Swing.
package com.sun.lwuit;

import com.sun.lwuit.events.ActionEvent;
import com.sun.lwuit.events.ActionListener;
import com.sun.lwuit.list.ListCellRenderer;
import com.sun.lwuit.list.ListModel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class List extends Component implements ListModel {
    private final DefaultListModel<Object> items = new DefaultListModel<Object>();
    private final JList<Object> list = new JList<Object>(items);

    public List() {
        super(new JScrollPane());
        ((JScrollPane) peer).setViewportView(list);
    }

    /** Adds an entry; as in LWUIT, the first entry starts selected. */
    public void addItem(Object item) {
        items.addElement(item);
        if (list.isSelectionEmpty()) {
            list.setSelectedIndex(0);
        }
    }

    public int size() {
        return items.size();
    }

    public ListModel getModel() {
        return this;
    }

    public Object getItemAt(int index) {
        return items.get(index);
    }

    public void setSelectedIndex(int index, boolean scrollToSelection) {
        list.setSelectedIndex(index);
        if (scrollToSelection) {
            list.ensureIndexIsVisible(index);
        }
    }

    public Object getSelectedItem() {
        return list.getSelectedValue();
    }

    /** Choosing an entry (a click on it) sends the listener an event from this list. */
    public void addActionListener(final ActionListener listener) {
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                listener.actionPerformed(new ActionEvent(List.this));
            }
        });
    }

    public void setNumericKeyActions(boolean numericKeyActions) {
    }

    public void setListCellRenderer(ListCellRenderer renderer) {
    }
}
