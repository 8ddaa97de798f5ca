/*
 * Shows the display model in a single-selection list whose cells a ComboRenderer draws. Each
 * settled selection goes to selectValue, which writes the criteria onto the card and applies its
 * filter.
 */
package com.torsalor.bistudio.filter;

import com.torsalor.bistudio.model.ChartElement;

import fuck.ValueListModel;
import fuck.ValueSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/** The single value list of a card: choosing a value, or "(All)", filters the field by it. */
class ListEditor extends JList<Object> {
    final CategoricalFilterEditorPane pane;
    final ValueListModel valueModel;
    final ValueSource source;

    ListEditor(CategoricalFilterEditorPane pane, ListModel displayModel, ValueListModel valueModel, ValueSource source) {
        super(displayModel);
        this.pane = pane;
        this.valueModel = valueModel;
        this.source = source;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setCellRenderer(new ComboRenderer(pane, valueModel));
        addListSelectionListener(e -> {
            // Events still adjusting, and a cleared selection (index -1), are ignored.
            if (!e.getValueIsAdjusting() && getSelectedIndex() >= 0) {
                selectValue(pane, getSelectedValue());
            }
        });
    }

    /** The card filters by the value; "(All)" keeps all values. */
    static void selectValue(CategoricalFilterEditorPane pane, Object value) {
        boolean all = value == ChartElement.ALL_ENTRY;
        // "(All)" selects every possible value, so the selection stays consistent with the all
        // flag.
        List<Object> selection = all ? new ArrayList<Object>(pane.getPossibleValues()) : new ArrayList<Object>(Collections.singletonList(value));
        // If neither the flag nor the selection has changed, nothing is applied, so choosing the
        // same value again does not make the host work its chart out again.
        if (pane.isAll() == all && selection.equals(pane.getSelectedValues())) {
            return;
        }
        // The criteria are set before applyFilter because the filter is built from them.
        pane.setAll(all);
        pane.setSelectedValues(selection);
        pane.applyFilter();
    }
}
