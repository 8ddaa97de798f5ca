/*
 * Shows only the visible labels of a shelf's label list as a Swing list model, keeping in shown
 * the shelf index of each visible label in order. Every add, remove or change in the shelf's list
 * reruns filter, which rebuilds those indices and reports the whole range as changed. A MarkSet
 * over the same shelf list holds the selection, and toLabelIndex turns a shown position, or the
 * selection, back into a shelf index.
 */
package com.torsalor.bistudio.marks;

import fuck.FieldLabel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/** The visible labels of a shelf's labels, in order, with the shelf's selection. */
public class FilteredLabelModel extends AbstractListModel<FieldLabel> {
    private final LabelDataModel delegate;
    private final MarkSet selection;
    private final List<Integer> shown = new ArrayList<Integer>();

    public FilteredLabelModel(LabelDataModel delegate) {
        this.delegate = delegate;
        this.selection = new MarkSet(delegate);
        // Listening from the start keeps shown in step with the shelf; a stale index list would
        // make getElementAt return the wrong label.
        delegate.addListDataListener(new ListDataListener() {
            public void intervalAdded(ListDataEvent e) { filter(); }
            public void intervalRemoved(ListDataEvent e) { filter(); }
            public void contentsChanged(ListDataEvent e) { filter(); }
        });
        filter();
    }

    private void filter() {
        shown.clear();
        for (int i = 0; i < delegate.size(); i++) {
            if (delegate.get(i).isVisible()) {
                shown.add(i);
            }
        }
        // Math.max keeps the range valid when nothing is shown: three shown labels report 0..2,
        // none reports 0..0.
        fireContentsChanged(this, 0, Math.max(0, shown.size() - 1));
    }

    public LabelDataModel getDelegate() {
        return delegate;
    }

    public MarkSet getSelectionState() {
        return selection;
    }

    /** The index in the shelf's labels of the shown label at index; -1 gives the first selected label's (-1: none). */
    public int toLabelIndex(int index) {
        if (index < 0) {
            // The first selected label is the earliest one added, since the set keeps insertion
            // order.
            return selection.getSelected().isEmpty() ? -1 : delegate.indexOf(selection.getSelected().iterator().next());
        }
        // A position past the shown labels gives -1 rather than throwing.
        return index < shown.size() ? shown.get(index) : -1;
    }

    @Override
    public int getSize() {
        return shown.size();
    }

    @Override
    public FieldLabel getElementAt(int index) {
        return delegate.get(shown.get(index));
    }
}
