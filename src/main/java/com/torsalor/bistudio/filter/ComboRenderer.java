/*
 * Renders each drop-down or list cell through the default renderer. It passes the pane's display
 * name in place of the raw value, so the model keeps the raw value.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a card's values by their display names. */
final class ComboRenderer extends DefaultListCellRenderer {
    final CategoricalFilterEditorPane pane;
    final ValueListModel model;

    ComboRenderer(CategoricalFilterEditorPane pane, ValueListModel model) {
        this.pane = pane;
        this.model = model;
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
        // Only the shown text changes; selection and focus styling still come from
        // DefaultListCellRenderer.
        return super.getListCellRendererComponent(list, pane.getDisplayName(value), index, selected, focus);
    }
}
