package com.torsalor.bistudio;

import fuck.ContentDialog;
import fuck.Messages;
import fuck.Worksheet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

/**
 * The studio's export commands: the rows the shown worksheet's filters keep, written through the
 * CSV/text export dialog (Export Data...) or the Excel quick export (Export to Excel...); disabled,
 * and doing nothing, while a dashboard is shown.
 */
public final class SheetExportAction extends AbstractAction {
    private final StudioWindow window;
    private final boolean excel;

    public SheetExportAction(StudioWindow window, boolean excel) {
        super(excel ? Messages.get("SheetExportAction.excel", "Export to Excel...") : Messages.get("SheetExportAction.csv", "Export Data..."));
        this.window = window;
        this.excel = excel;
        setEnabled(window.getActiveView() instanceof Worksheet);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (!(window.getActiveView() instanceof Worksheet)) {
            return;
        }
        Worksheet sheet = (Worksheet) window.getActiveView();
        JTable table = new JTable(sheet.getChartHost().getFilteredModel());
        ContentDialog dialog = excel ? new ExcelExportDialog(window, table, sheet.getName())
                : new CsvExportDialog(window, window.getCurrentDataSource(), sheet.getChartHost(), table, Messages.get("CsvExporterDialog.title", "Export Data"), sheet.getName(), false);
        dialog.setVisible(true);
    }
}
