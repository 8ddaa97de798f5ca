/*
 * Swing action for the CSV export dialog: shown under the given name, a click only calls its
 * owner's close.
 */
package com.torsalor.bistudio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Closes the export dialog without exporting. */
final class CancelExportAction extends AbstractAction {
    /**
     * The dialog this action closes; set once, in the constructor.
     */
    final CsvExportDialog owner;

    CancelExportAction(CsvExportDialog owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.close();
    }
}
