package com.torsalor.bistudio.filter.shared;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextField;

/**
 * Escape in the search field: clears a search (through the field's own clear action when it has
 * one), and closes the dialog when there is none.
 */
final class ClearSearchAction extends AbstractAction {
    private final SharedWorksheetDialog dialog;
    private final JTextField field;
    private final Action clear;

    ClearSearchAction(SharedWorksheetDialog dialog, JTextField field, Action clear) {
        this.dialog = dialog;
        this.field = field;
        this.clear = clear;
    }

    public void actionPerformed(ActionEvent e) {
        if (field.getText().isEmpty()) {
            dialog.close();
        } else if (clear != null) {
            clear.actionPerformed(e);
        } else {
            field.setText("");
        }
    }
}
