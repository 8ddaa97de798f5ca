package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

/**
 * The differences of a compare as a tree: each table, then the indexes, keys and rules that
 * belong to it; then the differences of no table, such as sequences. A table that is unchanged itself shows as a gray label over its changed parts.
 * The check box picks a difference for the deployment; a difference left out of the compare shows
 * "Ignored", a redundant one "Redundant", and one whose DDL can't be had its warning.
 */
public class ChangeTableModel extends AbstractTableModel
{
    private final CompareController controller;
    private final DdlWarningPanel panel;
    final JTable changeTable;
    final JComponent blankComponent = new JLabel();
    final JComponent ignoredComponent = label(Messages.get("SchemaComparePanel.row.ignored", "Ignored"));
    final JComponent disabledComponent = label(Messages.get("SchemaComparePanel.row.redundant", "Redundant"));
    final JComponent labelComponent = label("");
    private final List<SchemaSyncRow> tables = new ArrayList<SchemaSyncRow>();
    private final List<SchemaSyncRow> visible = new ArrayList<SchemaSyncRow>();
    private final List<SchemaSyncRow> all = new ArrayList<SchemaSyncRow>();
    private boolean collapsed;
    private final String[] columns = {
        Messages.get("SchemaComparePanel.column.deploy", "Deploy"), Messages.get("SchemaComparePanel.column.type", "Type"),
        Messages.get("SchemaComparePanel.column.name", "Name"), Messages.get("SchemaComparePanel.column.change", "Change"),
        Messages.get("SchemaComparePanel.column.warnings", "Warnings")};

    ChangeTableModel(CompareController controller, DdlWarningPanel panel)
    {
        this.controller = controller;
        this.panel = panel;
        this.changeTable = new JTable(this);
        changeTable.getColumnModel().getColumn(0).setCellRenderer(new ChangeStatusRenderer(this));
        changeTable.getColumnModel().getColumn(0).setCellEditor(new RowGuardCellEditor(this));
        new DiffTablePopupHandler(this, changeTable, true);
    }

    private static JComponent label(String text)
    {
        JLabel label = new JLabel(text, SwingConstants.CENTER);
        label.setOpaque(true);
        return label;
    }

    /**
     * Shows the rows of a compare, each table followed by its parts; unchanged rows only as the
     * table over changed parts.
     */
    final void setRows(List<SchemaSyncRow> rows)
    {
        tables.clear();
        all.clear();
        for (SchemaSyncRow row : rows)
        {
            if (row.isPrivilege())
            {
                tables.add(row);
            }
        }
        for (SchemaSyncRow table : tables)
        {
            List<SchemaSyncRow> parts = new ArrayList<SchemaSyncRow>();
            for (SchemaSyncRow row : rows)
            {
                if (!row.isPrivilege() && !row.isUnchangedItem() && table.isEqual(CompareController.tableOf(row), table.getEffectiveName()))
                {
                    parts.add(row);
                }
            }
            if (!table.isUnchangedItem() || !parts.isEmpty())
            {
                all.add(table);
                all.addAll(parts);
            }
        }
        // Changed rows that belong to no table (sequences) follow the tables.
        for (SchemaSyncRow row : rows)
        {
            if (!row.isPrivilege() && !row.isUnchangedItem() && !all.contains(row) && !belongsToTable(row))
            {
                all.add(row);
            }
        }
        collapsed = false;
        update();
    }

    private boolean belongsToTable(SchemaSyncRow row)
    {
        for (SchemaSyncRow table : tables)
        {
            if (table.isEqual(CompareController.tableOf(row), table.getEffectiveName()))
            {
                return true;
            }
        }
        return false;
    }

    private void update()
    {
        visible.clear();
        for (SchemaSyncRow row : all)
        {
            if (!collapsed || row.isPrivilege())
            {
                visible.add(row);
            }
        }
        fireTableDataChanged();
    }

    final SchemaSyncRow getRow(int row)
    {
        return visible.get(changeTable.convertRowIndexToModel(row));
    }

    /**
     * The rows the deployment takes: picked, compared and not redundant.
     */
    final List<SchemaSyncRow> getDeployedRows()
    {
        List<SchemaSyncRow> result = new ArrayList<SchemaSyncRow>();
        for (SchemaSyncRow row : all)
        {
            if (isDeployed(row))
            {
                result.add(row);
            }
        }
        return result;
    }

    private static boolean isDeployed(SchemaSyncRow row)
    {
        return !row.isUnchangedItem() && !row.isMarked() && !row.isIgnored() && !row.isRedundant();
    }

    /**
     * Whether any row is deployed, as the table is painted.
     */
    final boolean hasDeployedRows()
    {
        for (SchemaSyncRow row : all)
        {
            if (isDeployed(row))
            {
                return true;
            }
        }
        return false;
    }

    final boolean isIgnoredRow(int row)
    {
        return getRow(row).isIgnored();
    }

    final boolean isDisabledRow(int row)
    {
        return getRow(row).isRedundant();
    }

    /**
     * Appends the warning of a row whose DDL can't be had; true when there is one.
     */
    final boolean appendDescription(int row, StringBuilder buffer)
    {
        return panel.appendDdlWarning(getRow(row), buffer);
    }

    final JComponent createComponent(String message)
    {
        return panel.createWarningLabel(message);
    }

    /**
     * A row deployed by a script of its own rather than by the row's statements.
     */
    final boolean isScriptRow(int row)
    {
        return getRow(row).buildCustomScript() != null;
    }

    /**
     * A table rebuilt, which is deployed with its data and can't be left out alone.
     */
    final boolean isConvertRow(int row)
    {
        SchemaSyncRow change = getRow(row);
        return change.isPrivilege() && change.isForcedChange();
    }

    final void updateRowState()
    {
        controller.refresh();
    }

    final void collapseTree()
    {
        collapsed = true;
        update();
    }

    /**
     * Picks the selected rows for the deployment (1) or leaves them out (0).
     */
    final void process(int include)
    {
        for (int row : changeTable.getSelectedRows())
        {
            getRow(row).setMarked(include == 0);
        }
        fireTableDataChanged();
        updateRowState();
    }

    final JPopupMenu buildPopupMenu(boolean showAll, boolean withScript, boolean hasSelection)
    {
        JPopupMenu menu = new JPopupMenu();
        ActionTask include = new ActionTask(this);
        include.putValue(ActionTask.NAME, Messages.get("SchemaComparePanel.popup.include", "Include Selected"));
        include.setEnabled(hasSelection);
        menu.add(include);
        if (showAll)
        {
            menu.add(new CollapseTreeAction(this, Messages.get("SchemaComparePanel.popup.collapse", "Collapse All")));
        }
        return menu;
    }

    @Override
    public int getRowCount()
    {
        return visible.size();
    }

    @Override
    public int getColumnCount()
    {
        return columns.length;
    }

    @Override
    public String getColumnName(int column)
    {
        return columns[column];
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return column == 0 ? Boolean.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        SchemaSyncRow change = visible.get(row);
        String indent = change.isPrivilege() ? "" : "    ";
        switch (column)
        {
            case 0:
                return !change.isMarked();
            case 1:
                return indent + change.getTypeName();
            case 2:
                if (change.isUnchangedItem())
                {
                    JLabel label = new JLabel(change.getDiffName());
                    label.setForeground(Color.GRAY);
                    return label;
                }
                return indent + change.getDiffName();
            case 3:
                return change.isUnchangedItem() ? "" : change.isAddedInDiff() ? Messages.get("SchemaComparePanel.change.create", "Create")
                    : change.isDeletedInDiff() ? Messages.get("SchemaComparePanel.change.drop", "Drop")
                    : change.isForcedChange() ? Messages.get("SchemaComparePanel.change.rebuild", "Rebuild")
                    : Messages.get("SchemaComparePanel.change.alter", "Alter");
            default:
                return change.getMessages().size();
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        visible.get(row).setMarked(!Boolean.TRUE.equals(value));
        updateRowState();
    }
}
