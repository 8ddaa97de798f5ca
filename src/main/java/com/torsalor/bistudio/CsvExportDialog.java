/*
 * Dialog that collects CSV export options for a table's data and then lets the user pick a target
 * file. The constructor stores the table, data source and host, loads export settings and builds
 * the form, whose combo boxes and checkboxes start from saved application properties. The Next
 * button's ExportAction receives every control so it can read the choices when pressed. chooseFile
 * shows a save chooser and returns the chosen file, or null. The Cancel button and the Escape key
 * share one action.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ChartHost;
import com.common.ui.util.ErrorDialog;
import com.common.ui.util.ProgressBarColors;

import fuck.AppLogger;
import fuck.AppSettings;
import fuck.BrowseButton;
import fuck.ConfigPanel;
import fuck.ContentDialog;
import fuck.DataSourceEvent;
import fuck.Delimiter;
import fuck.DialogUtils;
import fuck.Encodings;
import fuck.ExportSettings;
import fuck.FileChooser;
import fuck.FileLines;
import fuck.FileType;
import fuck.MessageDialogs;
import fuck.Messages;
import fuck.OptionCheckBox;
import fuck.Platform;
import fuck.QuoteIdentifier;
import fuck.SaveFileChooser;
import fuck.SimpleComboBox;
import fuck.TitledInsetsBorder;

import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JTable;

public final class CsvExportDialog
extends ContentDialog {
    StudioWindow owner;
    static final AppLogger _logger = AppLogger.getInstance();
    final JTable _table;
    final DataSourceEvent _dataSource;
    final ChartHost model;
    /**
     * Choice lists for the three combo boxes; the string and date quote lists differ only in their
     * last entry, a backtick versus square brackets.
     */
    private Delimiter[] delimiters = new Delimiter[]{Delimiter.COMMA, Delimiter.SEMICOLON, Delimiter.TAB, Delimiter.SPACE};
    private String[] quoteIdentifiers = new String[]{QuoteIdentifier.NONE, "\"", "'", "`"};
    private String[] dateQuoteIdentifiers = new String[]{QuoteIdentifier.NONE, "\"", "'", "[]"};
    /**
     * Suggested name for the save chooser; chooseFile cuts its last extension off in place, so the
     * field changes between calls.
     */
    private String fileName;
    boolean selectedOnly;
    /**
     * Message texts are looked up once, when the class loads.
     */
    private static final String infoText = Messages.get("CsvExporterDialog.infopanel.infoLabel", "Only the highlighted cells will be exported. To export all the data, unhighlight all cells");
    private static final String reservedNameTitle = Messages.get("CsvExporterDialog.title.file.reserved", "Reserved File Name");
    private static final String createFailedMessage = Messages.get("CsvExporterDialog.cannot.create.file", "Failed to create new file");
    ExportSettings settings = new ExportSettings();
    /**
     * One action instance serves both the Cancel button and the Escape binding, so both ways of
     * closing behave alike.
     */
    private AbstractAction cancelAction = new CancelExportAction(this, Messages.get("CsvExporterDialog.mainPanel.cancelButtonLabel", "&Cancel"));

    protected CsvExportDialog(StudioWindow window, DataSourceEvent dataSourceEvent, ChartHost chartHost, JTable jTable, String string, String string2, boolean bl) {
        // The size passed to the base dialog comes from preferredWidth, which adds 30 when the
        // info note will be shown.
        super(window, string, 530, CsvExportDialog.preferredWidth(jTable));
        this.owner = window;
        this._table = jTable;
        this._dataSource = dataSourceEvent;
        this.model = chartHost;
        this.selectedOnly = bl;
        this.fileName = string2;
        this.settings.load();
        // Must run after the fields are set, because building the form reads the table's
        // selection.
        this.buildContent();
    }

    private void buildContent() {
        ConfigPanel mainPanel = new ConfigPanel();
        // One column and three rows: the format panel, the open-viewer checkbox and the optional
        // info note.
        mainPanel.setLayout(new double[]{-1.0d}, new double[]{-2.0d, -2.0d, -2.0d}, 10, 10);
        ConfigPanel formatPanel = new ConfigPanel();
        formatPanel.setBorder(new TitledInsetsBorder(Messages.get("CsvExporterDialog.internalPanel.title", "Data Format"), new Insets(0, 0, 0, 0), new Insets(5, 5, 5, 5)));
        // Three columns by eight rows; each label sits in column 0 with its control spanning
        // columns 1 to 2 of the same row, while checkboxes span columns 0 to 1.
        formatPanel.setLayout(new double[]{-1.0d, -1.0d, -1.0d}, new double[]{-2.0d, -2.0d, -2.0d, -2.0d, -2.0d, -2.0d, -2.0d, -2.0d}, 0, 5);
        formatPanel.add(0, 0, new JLabel(Messages.get("CsvExporterDialog.internalPanel.delimiterLabel", "Delimiter")));
        SimpleComboBox delimiterBox = new SimpleComboBox(this.delimiters);
        // Each combo box is preselected from its matching saved property through the select helper
        // of its type.
        Delimiter.select(delimiterBox, AppSettings.getProperty("saveResults.delimiter"));
        formatPanel.add(1, 0, 2, 0, delimiterBox);
        formatPanel.add(0, 1, new JLabel(Messages.get("CsvExporterDialog.internalPanel.stringQuoteLabel", "String Quoted Identifier")));
        SimpleComboBox quoteBox = new SimpleComboBox(this.quoteIdentifiers);
        QuoteIdentifier.select(quoteBox, AppSettings.getProperty("saveResults.quoteidentifier"));
        formatPanel.add(1, 1, 2, 1, quoteBox);
        formatPanel.add(0, 2, new JLabel(Messages.get("CsvExporterDialog.internalPanel.dateQuoteLabel", "Date Quoted Identifier")));
        SimpleComboBox dateQuoteBox = new SimpleComboBox(this.dateQuoteIdentifiers);
        QuoteIdentifier.select(dateQuoteBox, AppSettings.getProperty("saveResults.datequoteidentifier"));
        formatPanel.add(1, 2, 2, 2, dateQuoteBox);
        formatPanel.add(0, 3, new JLabel(Messages.get("CsvExporterDialog.internalPanel.encodingLabel", "Encoding")));
        SimpleComboBox encodingBox = new SimpleComboBox(Encodings.NAMES);
        Encodings.select(encodingBox, AppSettings.getProperty("saveResults.encodeName"));
        formatPanel.add(1, 3, 2, 3, encodingBox);
        formatPanel.add(0, 4, new JLabel(Messages.get("CsvExporterDialog.internalPanel.platformLabel", "Platform")));
        SimpleComboBox platformBox = new SimpleComboBox(Platform.ALL);
        // The platform is looked up by its saved name and set as the selected item directly.
        platformBox.setSelectedItem(Platform.fromName(AppSettings.getProperty("saveResults.platName")));
        formatPanel.add(1, 4, 2, 4, platformBox);
        OptionCheckBox includeColumnsBox = new OptionCheckBox(Messages.get("CsvExporterDialog.internalPanel.columnAsFirstRowCheckBox", "Include columns as first row"));
        // Checkbox defaults when no value is saved: include columns true, row count false, null
        // text false, open viewer true.
        includeColumnsBox.setSelected(AppSettings.getBoolean("saveResults.includecolumns", true));
        formatPanel.add(0, 5, 1, 5, includeColumnsBox);
        OptionCheckBox includeRowCountBox = new OptionCheckBox(Messages.get("CsvExporterDialog.internalPanel.rowCountAsFirstColumnCheckBox", "Include row count as first column"));
        includeRowCountBox.setSelected(AppSettings.getBoolean("saveResults.includerowcount", false));
        formatPanel.add(0, 6, 1, 6, includeRowCountBox);
        OptionCheckBox nullTextBox = new OptionCheckBox(Messages.get("CsvExporterDialog.internalPanel.setTextToNullCheckBox", "Set text to (null) on NULL value"));
        nullTextBox.setSelected(AppSettings.getBoolean("saveResults.setnulltonull", false));
        formatPanel.add(0, 7, 1, 7, nullTextBox);
        mainPanel.add(0, 0, formatPanel);
        OptionCheckBox openViewerBox = new OptionCheckBox(Messages.get("CsvExporterDialog.mainPanel.openCSVAfterExport", "Open in default viewer after export"));
        openViewerBox.setSelected(AppSettings.getBoolean("saveResults.opendefaultviewer", true));
        mainPanel.add(0, 1, openViewerBox);
        // The note that only highlighted cells are exported appears only when more than one row or
        // column is selected, matching the larger size chosen in the constructor.
        if (CsvExportDialog.hasMultiSelection(this._table)) {
            ConfigPanel infoPanel = new ConfigPanel();
            infoPanel.add(ProgressBarColors.createInfoLabel(infoText));
            mainPanel.add(0, 2, infoPanel);
        }
        // ExportAction receives the controls themselves rather than their values, so it reads the
        // user's final choices when Next is pressed.
        this.setContent(mainPanel, 10, new Object[]{new BrowseButton(new ExportAction(this, Messages.get("CsvExporterDialog.mainPanel.nextButtonLabel", "&Next..."), delimiterBox, quoteBox, dateQuoteBox, encodingBox, platformBox, includeColumnsBox, includeRowCountBox, nullTextBox, openViewerBox)), new BrowseButton(this.cancelAction)});
        DialogUtils.bindKey(this.getRootPane(), KeyEvent.VK_ESCAPE, this.cancelAction);
    }

    /**
     * Shows a save chooser and returns the picked file, or null when the user cancels or picks a
     * reserved name; true selects the CSV type and filter, false the text ones, and both filters
     * plus all files stay available.
     */
    public final File chooseFile(boolean bl) {
        CsvFileFilter csvFileFilter = new CsvFileFilter(this);
        TextFileFilter textFileFilter = new TextFileFilter(this);
        FileType fileType = bl ? FileType.CSV : FileType.TEXT;
        FileChooser fileChooser = new SaveFileChooser(this.owner, fileType);
        // Only the last extension is removed: report.v2.csv becomes report.v2, and a later call
        // would cut that to report.
        if (this.fileName.contains(".")) {
            int n = this.fileName.lastIndexOf(".");
            this.fileName = this.fileName.substring(0, n);
        }
        fileChooser.setFileName(this.fileName);
        fileChooser.addFileFilters(csvFileFilter, textFileFilter);
        fileChooser.setAcceptAllFileFilterUsed(true);
        if (bl) {
            fileChooser.setFileFilter(csvFileFilter);
        } else {
            fileChooser.setFileFilter(textFileFilter);
        }
        File file = fileChooser.showDialog();
        if (file != null) {
            try {
                String string;
                // A reserved name gets an error message and no file, as a cancel does; any other
                // name is rebuilt from the parent directory and name.
                if ((string = FileLines.getReservedName(file)) != null) {
                    MessageDialogs.error(this.getParent(), reservedNameTitle, this.reservedNameMessage(string));
                    file = null;
                } else {
                    file = new File(file.getParentFile(), file.getName());
                }
            }
            catch (Exception exception) {
                MessageDialogs.showException(this.getParent(), createFailedMessage, exception);
            }
        }
        return file;
    }

    /**
     * Returns 430 when the info note will appear and 400 otherwise, so the dialog is larger when
     * that extra row is shown.
     */
    private static int preferredWidth(JTable jTable) {
        if (CsvExportDialog.hasMultiSelection(jTable)) {
            return 430;
        }
        return 400;
    }

    /**
     * True when more than one row or more than one column is selected; a single cell or no
     * selection gives false.
     */
    private static boolean hasMultiSelection(JTable jTable) {
        if (jTable.getSelectedRows().length > 1 || jTable.getSelectedColumns().length > 1) {
            return true;
        }
        return false;
    }

    /**
     * The reserved name is escaped before it is placed into the {0} slot of the message.
     */
    protected final String reservedNameMessage(String string) {
        return Messages.get("CsvExporterDialog.system.reserved.filename", "'{0}' is a system reserved file name. File cannot be created.", ErrorDialog.escape(string));
    }

}
