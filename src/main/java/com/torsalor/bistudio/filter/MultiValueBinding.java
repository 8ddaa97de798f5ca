/*
 * Loads given criteria into the card, then rebuilds the check box list's selection and the
 * summary. Reset only refreshes the list model.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;

/** The check box list reads the field's criteria again. */
final class MultiValueBinding implements CriteriaBinding {
    final CategoricalFilterEditorPane pane;
    final ValueListModel model;

    MultiValueBinding(CategoricalFilterEditorPane pane, ValueListModel model) {
        this.pane = pane;
        this.model = model;
    }

    public final void reset() {
        model.refresh();
    }

    public final void apply(FilterCriteria criteria) {
        // The criteria must be copied first, because the selection below is read back from the
        // pane's possible and selected values.
        FilterCriteriaImpl.copyCriteria(criteria, pane);
        pane.updateSelection(model, pane.getPossibleValues(), pane.getSelectedValues());
        pane.updateSummary();
    }
}
