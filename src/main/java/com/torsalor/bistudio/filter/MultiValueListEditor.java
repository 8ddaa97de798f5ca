/*
 * Turns the inherited list editor into a toggle list. The superclass's selection listeners are
 * dropped, and a plain click flips one row's check.
 */
package com.torsalor.bistudio.filter;

import fuck.ValueListModel;
import fuck.ValueSource;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListModel;

/** The check box list of a card: a click checks or unchecks one value. */
final class MultiValueListEditor extends ListEditor {
    MultiValueListEditor(CategoricalFilterEditorPane pane, ListModel displayModel, ValueListModel valueModel, ValueSource source) {
        super(pane, displayModel, valueModel, source);
        // Removes every selection listener registered so far, so only listeners added later hear
        // selection changes.
        for (javax.swing.event.ListSelectionListener l : getListSelectionListeners()) {
            removeListSelectionListener(l);
        }
        setSelectionModel(new DefaultListSelectionModel() {
            @Override
            public void setSelectionInterval(int index0, int index1) {
                // A one-row interval on an already checked row, as a plain click gives, unchecks
                // it. Any other interval is added rather than replacing the selection.
                if (index0 == index1 && isSelectedIndex(index0)) {
                    removeSelectionInterval(index0, index1);
                } else {
                    addSelectionInterval(index0, index1);
                }
            }
        });
    }
}
