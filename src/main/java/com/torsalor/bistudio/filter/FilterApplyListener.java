package com.torsalor.bistudio.filter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/** A card of the field showed or hid its Apply button: this card takes the setting and lays itself out again. */
final class FilterApplyListener implements PropertyChangeListener {
    final CategoricalFilterEditorPane pane;

    FilterApplyListener(CategoricalFilterEditorPane pane) {
        this.pane = pane;
    }

    public final void propertyChange(PropertyChangeEvent e) {
        if (!pane.applyingFilter) {
            pane.setApplyEnabled(pane.getField().getFilter().getCriteria().isApplyEnabled());
            pane.applyButtonItem.setSelected(pane.isApplyEnabled());
        }
        pane.resetLayout();
    }
}
