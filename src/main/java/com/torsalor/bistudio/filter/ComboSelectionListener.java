/*
 * Passes each newly chosen drop-down item to ListEditor.selectValue for the card's pane.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;

/** The value chosen in a card's drop-down, or "(All)", filters the field. */
final class ComboSelectionListener implements ItemListener {
    final CategoricalFilterEditorPane pane;
    final ValueListModel model;
    final List values;
    final JComboBox combo;

    ComboSelectionListener(CategoricalFilterEditorPane pane, ValueListModel model, List values, JComboBox combo) {
        this.pane = pane;
        this.model = model;
        this.values = values;
        this.combo = combo;
    }

    public final void itemStateChanged(ItemEvent e) {
        // A change of choice fires DESELECTED for the old item and SELECTED for the new one.
        // Acting only on SELECTED makes each choice filter once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            ListEditor.selectValue(pane, e.getItem());
        }
    }
}
