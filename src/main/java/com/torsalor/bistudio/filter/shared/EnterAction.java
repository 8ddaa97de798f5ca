package com.torsalor.bistudio.filter.shared;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Enter in the worksheet table confirms the sharing dialog as Share does. */
final class EnterAction extends AbstractAction {
    private final SharedWorksheetDialog dialog;

    EnterAction(SharedWorksheetDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.done();
    }
}
