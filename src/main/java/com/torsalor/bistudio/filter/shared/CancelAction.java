/*
 * Swing action with a given name that, on any event, closes the sharing dialog by calling its
 * close method rather than done.
 */
package com.torsalor.bistudio.filter.shared;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the sharing dialog unconfirmed. */
final class CancelAction extends AbstractAction {
    private final SharedWorksheetDialog dialog;

    CancelAction(SharedWorksheetDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        dialog.close();
    }
}
