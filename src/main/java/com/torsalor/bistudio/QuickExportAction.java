/*
 * Handles the confirm action of the Excel export dialog by saving the dialog's four export options
 * as application settings and asking for a target file. Only when a file is chosen and writable
 * does it start a background save worker and close the dialog.
 */
package com.torsalor.bistudio;

import fuck.AppSettings;
import fuck.CloseMode;
import fuck.FileChecks;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

final class QuickExportAction extends AbstractAction
{
    QuickExportAction(final ExcelExportDialog owner, final String s) {
        super(s);
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        AppSettings.set("saveResults.includecolumns", this.owner.includeColumnHeader);
        AppSettings.set("saveResults.includerowcount", this.owner.includeRowCount);
        AppSettings.set("saveResults.setnulltonull", this.owner.nullAsText);
        AppSettings.set("saveResults.opendefaultviewer", this.owner.openAfterExport);
        final File exportfile;
        if ((exportfile = this.owner.chooseExportFile(this.owner.window)) != null && FileChecks.canWrite(exportfile, this.owner.window)) {
            final QuickSaveWorker quickSaveWorker;
            (quickSaveWorker = new QuickSaveWorker(this, this.owner.window, "Exporting...", CloseMode.Dispose, true, exportfile)).execute();
            this.owner.close();
        }
    }
    
    final ExcelExportDialog owner;
}
