/*
 * Loads the saved export settings once into four flags and shows one check box per flag, each box
 * writing its new state straight back into its flag. The Export button's action is given this
 * dialog, and Cancel only closes it. chooseExportFile supplies the target file, offering the
 * sheet's name without its extension as the default.
 */
package com.torsalor.bistudio;

import fuck.BrowseButton;
import fuck.ConfigPanel;
import fuck.ContentDialog;
import fuck.ExportSettings;
import fuck.FileChooser;
import fuck.FileType;
import fuck.Messages;
import fuck.OptionCheckBox;
import fuck.SaveFileChooser;

import java.awt.Component;
import java.io.File;
import java.util.function.Consumer;

import javax.swing.JTable;

/**
 * Quick export of a sheet's table to an Excel workbook: the four saveResults.* options of the CSV
 * export as check boxes, kept in the fields QuickExportAction saves; its Export button asks for the
 * file and QuickSaveWorker writes it.
 */
public final class ExcelExportDialog extends ContentDialog {
    final StudioWindow window;
    final JTable table;
    private final String fileName;
    /**
     * These four flags are package-visible, not private, so other classes of this package can read
     * the current choices; each one mirrors its check box.
     */
    boolean includeColumnHeader;
    boolean includeRowCount;
    boolean nullAsText;
    boolean openAfterExport;

    public ExcelExportDialog(StudioWindow window, JTable table, String fileName) {
        super(window, Messages.get("ExcelExportDialog.title", "Export to Excel"), 200, 400);
        this.window = window;
        this.table = table;
        this.fileName = fileName;
        // The flags start from the last saved settings rather than fixed defaults, so each new
        // dialog opens with the choices stored before.
        ExportSettings saved = new ExportSettings();
        saved.load();
        includeColumnHeader = saved.isIncludeColumns();
        includeRowCount = saved.isIncludeRowCount();
        nullAsText = saved.isNullAsText();
        openAfterExport = saved.isOpenViewer();
        ConfigPanel panel = new ConfigPanel();
        panel.setLayout(new double[]{-1.0d}, new double[]{-2.0d, -2.0d, -2.0d, -2.0d}, 0, 5);
        // option is static, so each lambda assigning to this dialog's field is the only way its
        // box can update the dialog.
        panel.add(0, 0, option("columnAsFirstRowCheckBox", "Include columns as first row", includeColumnHeader, b -> includeColumnHeader = b));
        panel.add(0, 1, option("rowCountAsFirstColumnCheckBox", "Include row count as first column", includeRowCount, b -> includeRowCount = b));
        panel.add(0, 2, option("setTextToNullCheckBox", "Set text to (null) on NULL value", nullAsText, b -> nullAsText = b));
        panel.add(0, 3, option("openCSVAfterExport", "Open in default viewer after export", openAfterExport, b -> openAfterExport = b));
        BrowseButton cancel = new BrowseButton(Messages.get("CsvExporterDialog.mainPanel.cancelButtonLabel", "&Cancel"));
        cancel.addActionListener(e -> close());
        setContent(panel, 10, new Object[]{new BrowseButton(new QuickExportAction(this, Messages.get("ExcelExportDialog.exportButton", "&Export..."))), cancel});
    }

    /**
     * Labels the box from the CsvExporterDialog.internalPanel. key prefix, with text as the
     * fallback. The listener passes isSelected() rather than reading the event, so the field gets
     * the box's state after the change.
     */
    private static OptionCheckBox option(String key, String text, boolean selected, Consumer<Boolean> field) {
        OptionCheckBox box = new OptionCheckBox(Messages.get("CsvExporterDialog.internalPanel." + key, text));
        box.setSelected(selected);
        box.addItemListener(e -> field.accept(box.isSelected()));
        return box;
    }

    /** Asks for the workbook file, offering the sheet's name; null when cancelled. */
    final File chooseExportFile(Component parent) {
        FileChooser chooser = new SaveFileChooser(parent, FileType.EXCEL);
        ExcelFileFilter filter = new ExcelFileFilter(this);
        // Drops only the last extension: "Sales.csv" is offered as "Sales" and "a.b.c" as "a.b"; a
        // name without a dot is offered unchanged.
        chooser.setFileName(fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName);
        chooser.addFileFilters(filter);
        // The Excel filter is both added and made the current one, so the chooser opens already
        // filtered to it.
        chooser.setFileFilter(filter);
        return chooser.showDialog();
    }
}
