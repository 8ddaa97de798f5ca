/*
 * Stand-in for JIDE's commercial com.jidesoft.list.SortableListModel (JIDE Grids/List is not
 * served): a view of a list model whose sort() puts the entries in the order of its comparator
 * (by default their text, ignoring case).
 */
package com.jidesoft.list;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

public class SortableListModel extends AbstractListModel<Object> {
    private final ListModel<?> model;
    private final List<Integer> order = new ArrayList<Integer>();
    private boolean sorted;
    private Comparator<Object> comparator = (a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b));

    public SortableListModel(ListModel<?> model) {
        this.model = model;
        model.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) { refresh(); }
            public void intervalRemoved(ListDataEvent e) { refresh(); }
            public void contentsChanged(ListDataEvent e) { refresh(); }
        });
        refresh();
    }

    public ListModel<?> getActualModel() {
        return model;
    }

    public void setComparator(Comparator<Object> comparator) {
        this.comparator = comparator;
    }

    /** Sorts the entries by their text from now on, also after the underlying model changes. */
    public void sort() {
        sorted = true;
        refresh();
    }

    private void refresh() {
        order.clear();
        for (int i = 0; i < model.getSize(); i++) {
            order.add(i);
        }
        if (sorted) {
            order.sort((a, b) -> comparator.compare(model.getElementAt(a), model.getElementAt(b)));
        }
        fireContentsChanged(this, 0, Math.max(0, order.size() - 1));
    }

    @Override
    public int getSize() {
        return order.size();
    }

    @Override
    public Object getElementAt(int index) {
        return model.getElementAt(order.get(index));
    }
}
