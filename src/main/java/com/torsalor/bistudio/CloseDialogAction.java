/*
 * Swing action, labelled with the given text, that closes the dialog it was built with whenever it
 * is triggered.
 */
package com.torsalor.bistudio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction
extends AbstractAction {
    final StudioDialog dialog;

    CloseDialogAction(StudioDialog studioDialog, String string) {
        super(string);
        this.dialog = studioDialog;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        this.dialog.close();
    }
}
