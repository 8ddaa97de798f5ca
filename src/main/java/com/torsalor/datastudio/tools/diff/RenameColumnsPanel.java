/*
 * Wizard page for mapping target columns that have no counterpart in the source. refresh rebuilds
 * the page from the synchronization's tables to map, with a top grid listing the tables and a
 * bottom grid showing one table's column mapping, split evenly. onRowSelected feeds the selected
 * table to the bottom model and remembers its name, so the next refresh can select it again.
 * validatePage checks each table for duplicate mappings and applies the mappings of every table
 * only if all of them pass.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DialogFactory;
import fuck.HistoryTablePane;
import fuck.MessageDialogs;
import fuck.Messages;
import fuck.SplitPane;
import fuck.ColumnInfo;
import fuck.ToolbarPanel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public final class RenameColumnsPanel extends SyncWizardPage {

    private JPanel contentPanel;
    private HistoryTablePane mainGrid;
    private HistoryTablePane targetGrid;

    /**
     * Null while there are no tables to map, in which case validatePage skips its checks.
     */
    private TableMappingModel mappingModel;
    private ColumnMappingModel targetMappingModel;

    /** Name of the table currently selected in the top grid */
    private String selectedTableName;

    /**
     * contentPanel is created here; refresh only fills it.
     */
    public RenameColumnsPanel (final SyncWizardModel model) {
        super(model);
        initComponents();
    }

    @Override
    protected final void initComponents () {
        super.initComponents();
        contentPanel = new JPanel(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
    }

    @Override
    public final void refresh () {
        // Old grids are removed before anything new is built, so each call starts from an empty
        // content panel.
        contentPanel.removeAll();
        List<TableSyncRow> tables = getModel().getSynchronization().getTablesToMap();
        // With no tables, the page shows a single label and clears mappingModel; the old grid
        // fields keep their values but are no longer displayed.
        if (tables.isEmpty()) {
            mappingModel = null;
            final JPanel headerPnl = new JPanel(new BorderLayout());
            final String noColumns = Messages.get("SchemaSyncWizardRenameColumns.no.columns", "No columns to Map.");
            headerPnl.add(new JLabel(noColumns), BorderLayout.CENTER);
            this.contentPanel.add(headerPnl, BorderLayout.NORTH);
            contentPanel.repaint();
            return;
        }

        // Source Table Column Mapping Header
        final JPanel headerPnl = new JPanel(new BorderLayout());
        headerPnl.setBorder(new EmptyBorder(0, 0, 3, 0));
        final JLabel headerLbl = new JLabel(buildHeaderText(tables));
        headerPnl.add(headerLbl);

        // Source Table Column Mapping Grid
        final TableMappingModel newMappingModel = new TableMappingModel(tables);
        // The top grid allows one selected row at a time, and onRowSelected and deleteSelectedRow
        // read only getSelectedRow.
        final HistoryTablePane newMainGrid = DialogFactory.getInstance().createTablePane(newMappingModel, true, newMappingModel.getColumns());
        newMainGrid.setupTable();
        newMainGrid.getMainTable().setDefaultRenderer(SchemaSyncRow.class, new SyncRowRenderer());
        newMainGrid.getMainTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        newMainGrid.getMainTable().getSelectionModel().addListSelectionListener(new SelectionChangeListener(this));
        newMainGrid.getMainTable().setRowSelectionAllowed(true);
        newMainGrid.getMainTable().setColumnSelectionAllowed(false);

        final JPanel mainPnl = new JPanel(new BorderLayout());
        mainPnl.setBorder(new EmptyBorder(0, 0, 2, 0));
        mainPnl.add(headerPnl, BorderLayout.NORTH);
        mainPnl.add(newMainGrid, BorderLayout.CENTER);

        // Target Table Column Mapping Header
        final ToolbarPanel targetHeaderPnl = new ToolbarPanel();
        targetHeaderPnl.setBorder(new EmptyBorder(0, 0, 3, 0));
        targetHeaderPnl.add(new JLabel(
                Messages.get("SchemaSyncWizardRenameColumns.target.column.mapping",
                        "Target Table Column Mapping")));

        // Target Table Column Mapping Grid
        final ColumnMappingModel newTargetMappingModel = new ColumnMappingModel(this);
        final HistoryTablePane newTargetGrid = DialogFactory.getInstance().createTablePane(newTargetMappingModel, true, newTargetMappingModel.getColumns());
        newTargetGrid.getMainTable().setDefaultRenderer(ColumnInfo.class, new ColumnMappingRenderer(newTargetMappingModel));
        newTargetGrid.getMainTable().getColumnModel().getColumn(1).setCellRenderer(new MappingCellRenderer());
        newTargetGrid.getMainTable().getColumnModel().getColumn(2).setCellRenderer(new MappingCellRenderer());
        newTargetGrid.getMainTable().setRowSelectionAllowed(true);
        newTargetGrid.getMainTable().setColumnSelectionAllowed(false);

        // This listener watches the column selection model rather than the row one, and is handed
        // that model.
        final ListSelectionModel scm = newTargetGrid.getMainTable().getColumnModel().getSelectionModel();
        scm.addListSelectionListener(new ColumnSelectionListener(this, scm));
        newTargetGrid.getMainTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        newTargetGrid.getMainTable().getColumnModel().getColumn(4).setCellEditor(new ColumnMappingEditor(newTargetMappingModel));

        final JPanel targetMappingPnl = new JPanel(new BorderLayout());
        targetMappingPnl.add(targetHeaderPnl, BorderLayout.NORTH);
        targetMappingPnl.add(newTargetGrid, BorderLayout.CENTER);

        final SplitPane sp;
        (sp = new SplitPane(JSplitPane.VERTICAL_SPLIT, mainPnl, targetMappingPnl)).setDividerRatio(0.5F);
        sp.setProportionalLayout(true);
        this.contentPanel.add(sp, BorderLayout.CENTER);
        this.contentPanel.repaint();
        // Fields are assigned only after the layout is complete and before restoreSelection, which
        // reads mappingModel and mainGrid.
        mappingModel = newMappingModel;
        mainGrid = newMainGrid;
        targetMappingModel = newTargetMappingModel;
        targetGrid = newTargetGrid;

        restoreSelection();
    }

    /**
     * Sums the unmapped columns over all tables; a total of exactly one gives the singular text,
     * and any other total, including zero, gives the plural. Tables with 2 and 1 unmapped columns
     * give 3, so the header reads "3 column names in target database are unrecognized...".
     */
    private String buildHeaderText (final List<TableSyncRow> tables) {
        int unknownColCount = 0;
        for (TableSyncRow tbl : tables) {
            unknownColCount += tbl.getColumnMapping().getUnmappedColumns().size();
        }

        String headerText = null;
        if (unknownColCount == 1) {
            headerText = Messages.get(
                    "SchemaSyncWizardRenameColumns.header.s",
                    "<html>{0} column name in target database is unrecognized in the source database. "
                    + "Either map it to a source database column or drop it from the target database.</html>",
                    unknownColCount);
        } else {
            headerText = Messages.get(
                    "SchemaSyncWizardRenameColumns.header.p",
                    "<html>{0} column names in target database are unrecognized in the source database. "
                    + "Either map them to a source database column or drop them from the target database.</html>",
                    unknownColCount);
        }

        return headerText;
    }

    private HistoryTablePane getMainGrid () {
        return this.mainGrid;
    }

    private JTable getMainTable2 () {
        return getMainGrid().getMainTable();
    }

    private TableMappingModel getMappingModel () {
        return this.mappingModel;
    }

    /**
     * Restore row selection after a refresh.
     */
    private void restoreSelection () {
        // indexOf works on model rows, so a found row is converted to the view index the grid
        // shows; when the remembered name is not found, the first row is selected instead.
        int row = getMappingModel().indexOf(selectedTableName);
        if (row >= 0) {
            row = getMainGrid().convertRowIndexToView(row);
        } else {
            row = 0;
        }

        selectRow(row);
    }

    /**
     * Selects the indicated row in the grid.
     *
     * @param row the row index in the grid to select
     */
    private void selectRow (final int row) {
        getMainGrid().selectRow(row);
    }

    /**
     * This method gets called when a user selects a row in the top grid; we gather the mapping information to
     * display in the bottom grid.
     */
    final void onRowSelected () {
        // The selected view row is mapped to its model row, and with no selection -1 is passed on
        // to getTableAt.
        final int row = getMainTable2().getSelectedRow();
        final int modelRow = row >= 0
                            ? getMainGrid().getActualRowAt(row)
                            : -1;
        final TableSyncRow tbl = getMappingModel().getTableAt(modelRow);

        this.targetMappingModel.setTable(tbl);
        // Remembered so restoreSelection can pick the same table after the grid is rebuilt; a null
        // table stores a null name.
        this.selectedTableName = tableNameOf(tbl);
    }

    /**
     * Removes the selected row of the grid from the mapping model.
     */
    final void deleteSelectedRow () {
        final int row = getMainTable2().getSelectedRow();
        if (row >= 0) {
            // The view row is converted first, so the intended model row is removed even when view
            // order and model order differ.
            int modelRow = getMainGrid().getActualRowAt(row);
            getMappingModel().removeRow(modelRow);
        }
    }

    /**
     * @return <code>true</code> if this panel's information can be applied to the model; <code>false</code> otherwise
     */
    @Override
    public final boolean validatePage () {
        boolean isOK = true;
        final TableMappingModel model = getMappingModel();
        if (model != null) {
            final JTable table = getMainTable2();
            // The selected row is checked first, so an invalid selected row is reported before any
            // other. It is checked again in the full pass, and the -1 returned for an empty
            // selection is skipped.
            final List<Integer> rows = new ArrayList<Integer>();

            // Validate the mapping of the selected row first...
            rows.add(table.getSelectedRow());

            // Validate the mappings of all other rows...
            for (int i = 0; i < table.getRowCount(); ++i) {
                rows.add(i);
            }

            // With three rows and row 1 selected, rows 1, 0, 1 and 2 are checked in that order.
            // The loop stops at the first invalid row, which is then selected and reported as
            // having duplicate mappings.
            for (final int row : rows) {
                if (row >= 0) {
                    final int modelRow = getMainGrid().getActualRowAt(row);
                    if (!model.hasValidMappings(modelRow)) {
                        selectRow(row);

                        final TableSyncRow tbl = model.getTableAt(modelRow);
                        final String title = Messages.get("SchemaSyncWizardRenameColumns.validate.title", "Validation");
                        MessageDialogs.error(this, title, duplicateMappingMessage(tbl));
                        isOK = false;
                        break;
                    }
                }
            }
        }

        // Mappings are applied only when every row passed, or when there was no mapping model at
        // all.
        if (isOK) {
            applyMappings();
        }

        return isOK;
    }

    /**
     * Applies the column mappings of every table of the synchronization.
     */
    final void applyMappings () {
        // Applied to every table that the synchronization lists for mapping, read afresh rather
        // than taken from the grid.
        final List<TableSyncRow> syncTbls = getModel().getSynchronization().getTablesToMap();

        for (final TableSyncRow syncTbl : syncTbls) {
            syncTbl.applyColumnMappings();
        }
    }

    /**
     * Uses the target table's name, and returns null for a null row.
     */
    private static String tableNameOf (final TableSyncRow tbl) {
        return tbl == null ? null : tbl.getTargetTable().getName();
    }

    /**
     * Returns null when no table is given; otherwise returns the localized duplicate-mapping text
     * with the target table's name.
     */
    static String duplicateMappingMessage (final TableSyncRow tbl) {
        return tbl == null ? null : Messages.get("SchemaSyncWizardRenameColumns.message.duplicate.mappings",
                "<html>Duplicate mappings found in table <i>{0}</i></html>.", tableNameOf(tbl));
    }
}
