/*
 * Keeps a card's drop-down in step with the field criteria. Reset refreshes the value list, and
 * apply copies the criteria into the pane, then selects the matching entry.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;

import java.util.List;

import javax.swing.JComboBox;

/** The drop-down reads the field's criteria again: it shows the first value chosen, or "(All)". */
final class ComboBinding implements CriteriaBinding {
    final CategoricalFilterEditorPane pane;
    final ValueListModel model;
    final JComboBox combo;

    ComboBinding(CategoricalFilterEditorPane pane, ValueListModel model, JComboBox combo) {
        this.pane = pane;
        this.model = model;
        this.combo = combo;
    }

    public final void reset() {
        model.refresh();
    }

    public final void apply(FilterCriteria criteria) {
        FilterCriteriaImpl.copyCriteria(criteria, pane);
        List values = pane.getSelectedValues();
        // isAll and getSelectedValues are read after copyCriteria, so they reflect the criteria
        // just given.
        combo.setSelectedIndex(values.isEmpty() || pane.isAll() ? model.getAllEntryIndex() : model.indexOf(values.get(0)));
        pane.updateSummary();
    }
}
