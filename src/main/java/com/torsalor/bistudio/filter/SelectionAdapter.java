/*
 * Keeps a check box list, whose model has an "(All)" row beside the values, in step with the
 * card's all flag and chosen values. bind loads the model, checks rows from the current selection,
 * then starts listening. valueChanged turns each finished user change into a new all flag and
 * value list on the pane. The updating flag marks selection changes the adapter makes itself, so
 * its own listener skips them.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartElement;

import fuck.ValueListModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Binds the checks of a card's check box list to the card's selection: "(All)" checks or
 * unchecks every value; with no Apply button a change filters at once.
 */
final class SelectionAdapter implements ListSelectionListener {
    final CategoricalFilterEditorPane pane;
    final ValueListModel model;
    final List values;
    final List selection;
    private JList list;
    /**
     * The state of "(All)" after the last update. A change against it means the user clicked
     * "(All)" itself.
     */
    private boolean allChecked;
    private boolean updating;

    SelectionAdapter(CategoricalFilterEditorPane pane, ValueListModel model, List values, List selection) {
        this.pane = pane;
        this.model = model;
        this.values = values;
        this.selection = selection;
    }

    /** Checks the selection ("(All)" too when every value is in it) and follows the list from now on. */
    void bind(JList list) {
        this.list = list;
        // Drops any adapter bound before, so only this one reacts to the list.
        for (ListSelectionListener l : list.getListSelectionListeners()) {
            if (l instanceof SelectionAdapter) {
                list.removeListSelectionListener(l);
            }
        }
        list.setModel(model);
        updating = true;
        list.clearSelection();
        // With values [a, b] and selection [b, a], every row is checked. An empty value list
        // counts as all only through the pane's flag.
        allChecked = pane.isAll() || !values.isEmpty() && selection != null && selection.containsAll(values);
        for (int i = 0; i < model.getSize(); ++i) {
            Object value = model.getElementAt(i);
            if (allChecked || value != ChartElement.ALL_ENTRY && selection != null && selection.contains(value)) {
                list.addSelectionInterval(i, i);
            }
        }
        updating = false;
        list.addListSelectionListener(this);
    }

    public void valueChanged(ListSelectionEvent e) {
        if (updating || e.getValueIsAdjusting()) {
            return;
        }
        boolean all = list.isSelectedIndex(model.getAllEntryIndex());
        List<Object> checked = new ArrayList<Object>();
        // "(All)" differing from its last state means that row was clicked, so every row follows
        // it, and checked holds all values or none.
        if (all != allChecked) {
            if (all) {
                checked.addAll(values);
            }
            updating = true;
            if (all) {
                list.setSelectionInterval(0, model.getSize() - 1);
            } else {
                list.clearSelection();
            }
            updating = false;
        } else {
            for (int i = 0; i < model.getSize(); ++i) {
                if (i != model.getAllEntryIndex() && list.isSelectedIndex(i)) {
                    checked.add(model.getElementAt(i));
                }
            }
            // Otherwise the value rows decide: "(All)" is checked only when every value is, for
            // example 3 checked of 3.
            all = checked.size() == values.size();
            updating = true;
            if (all) {
                list.addSelectionInterval(model.getAllEntryIndex(), model.getAllEntryIndex());
            } else {
                list.removeSelectionInterval(model.getAllEntryIndex(), model.getAllEntryIndex());
            }
            updating = false;
        }
        allChecked = all;
        pane.setAll(all);
        pane.setValues(checked);
        // Without an Apply button the new selection filters at once; otherwise it waits for Apply.
        if (!pane.isApplyEnabled()) {
            pane.applyFilter();
        }
    }
}
