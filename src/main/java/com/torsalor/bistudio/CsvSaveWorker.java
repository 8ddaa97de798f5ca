/*
 * Writes the export dialog's table to a file on a SwingWorker background thread; done then runs on
 * the event thread to report a failure or open the file, and to dispose the window. The dialog's
 * shared settings decide the delimiter, line separator, charset, header line, row numbers and
 * quoting. The constructor reloads those settings, so they must be saved before the worker is
 * created.
 */
package com.torsalor.bistudio;

import fuck.CloseMode;
import fuck.ExportSettings;
import fuck.MessageDialogs;
import fuck.Messages;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.util.concurrent.ExecutionException;

import javax.swing.JTable;
import javax.swing.SwingWorker;

/**
 * Writes the export dialog's table (its highlighted cells when only those are exported) to the file
 * with the dialog's settings, in the background.
 */
final class CsvSaveWorker extends SwingWorker<Void, Void> {
    private final ExportAction action;
    private final StudioWindow window;
    private final String title;
    private final CloseMode closeMode;
    private final File file;

    CsvSaveWorker(ExportAction action, StudioWindow window, String title, CloseMode closeMode, boolean modal, File file) {
        this.action = action;
        this.window = window;
        this.title = title;
        this.closeMode = closeMode;
        this.file = file;
        // ExportAction saved the dialog's options just before; the settings take them from there.
        action.owner.settings.load();
    }

    @Override
    protected Void doInBackground() throws IOException {
        CsvExportDialog dialog = action.owner;
        JTable table = dialog._table;
        ExportSettings settings = dialog.settings;
        // Exporting only the selection falls back to the whole table when no row is selected.
        boolean selection = dialog.selectedOnly && (table.getSelectedRowCount() > 0);
        int[] rows = selection ? table.getSelectedRows() : range(table.getRowCount());
        // When rows are selected but no column is, every column is written.
        int[] columns = selection && table.getSelectedColumnCount() > 0 ? table.getSelectedColumns() : range(table.getColumnCount());
        String delimiter = settings.getDelimiter().getSeparator();
        String newLine = settings.getPlatform().getLineSeparator();
        // try-with-resources closes the writer even when a write throws; the exception then
        // reaches done through get.
        try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), settings.getEncoding().getCharset())) {
            if (settings.isIncludeColumns()) {
                // With row numbers on, the header starts with a "#" column, so its names line up
                // with the numbered rows.
                StringBuilder line = new StringBuilder(settings.isIncludeRowCount() ? "#" + delimiter : "");
                for (int i = 0; i < columns.length; i++) line.append(i > 0 ? delimiter : "").append(table.getColumnName(columns[i]));
                out.write(line + newLine);
            }
            for (int r = 0; r < rows.length; r++) {
                // Row numbers count the lines written, not the table's row indices: selected rows
                // 4 and 9 are written as 1 and 2.
                StringBuilder line = new StringBuilder(settings.isIncludeRowCount() ? (r + 1) + delimiter : "");
                for (int i = 0; i < columns.length; i++) line.append(i > 0 ? delimiter : "").append(settings.quote(table.getValueAt(rows[r], columns[i])));
                out.write(line + newLine);
            }
        }
        return null;
    }

    @Override
    protected void done() {
        try {
            get();
            if (action.owner.settings.isOpenViewer() && Desktop.isDesktopSupported()) Desktop.getDesktop().open(file);
        } catch (InterruptedException | ExecutionException | IOException e) {
            MessageDialogs.showException(window, Messages.get("CsvSaveWorker.failed", "{0} failed", title), e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
        }
        // The window is disposed whether the export succeeded or failed.
        if (closeMode == CloseMode.Dispose && window != null) window.dispose();
    }

    /**
     * The indices 0 to n-1, e.g. range(3) gives {0, 1, 2}; used when the whole table is written.
     */
    private static int[] range(int n) {
        int[] all = new int[n];
        for (int i = 0; i < n; i++) all[i] = i;
        return all;
    }
}
