package com.torsalor.bistudio.filter.shared;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Confirms the sharing dialog when enough worksheets are chosen. */
final class ShareAction extends AbstractAction {
    private final SharedWorksheetDialog dialog;

    ShareAction(SharedWorksheetDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.done();
    }
}
