/*
 * Stand-in for JIDE's commercial com.jidesoft.list.QuickListFilterField (JIDE Grids/List is not
 * served): a text field over a list model whose display model holds the entries whose text
 * contains the typed text, ignoring case.
 */
package com.jidesoft.list;

import javax.swing.AbstractListModel;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Each text edit, model change or search toggle rebuilds the shown list from the whole model by a
 * case-blind substring test and reports it as one contents change; with search off, every entry is
 * shown.
 */
public class QuickListFilterField extends JTextField {
    private final ListModel<?> model;
    private final DisplayModel display = new DisplayModel();
    private boolean searchEnabled = true;

    public QuickListFilterField(ListModel<?> model) {
        this.model = model;
        display.changed();
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                display.changed();
            }

            public void removeUpdate(DocumentEvent e) {
                display.changed();
            }

            public void changedUpdate(DocumentEvent e) {
                display.changed();
            }
        });
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) {
                display.changed();
            }

            public void intervalRemoved(ListDataEvent e) {
                display.changed();
            }

            public void contentsChanged(ListDataEvent e) {
                display.changed();
            }
        });
    }

    /** The entries of the model that match the typed text. */
    public ListModel getDisplayListModel() {
        return display;
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        setEnabled(enabled);
        display.changed();
    }

    private boolean matches(Object element) {
        return !searchEnabled || String.valueOf(element).toLowerCase().contains(getText().toLowerCase());
    }

    private final class DisplayModel extends AbstractListModel<Object> {
        private java.util.List<Object> shown = new java.util.ArrayList<Object>();

        void changed() {
            java.util.List<Object> now = new java.util.ArrayList<Object>();
            for (int i = 0; model != null && i < model.getSize(); ++i) {
                if (matches(model.getElementAt(i))) {
                    now.add(model.getElementAt(i));
                }
            }
            int old = shown.size();
            shown = now;
            fireContentsChanged(this, 0, Math.max(old, now.size()));
        }

        public int getSize() {
            return shown.size();
        }

        public Object getElementAt(int index) {
            return shown.get(index);
        }
    }
}
