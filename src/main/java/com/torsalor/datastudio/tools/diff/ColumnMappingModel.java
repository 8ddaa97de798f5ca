/*
 * A Swing table model for the mapping page, with one row per unknown target column of the current
 * table. Its cells are the ColumnInfo itself, its type name, Yes or No for nullability, an arrow,
 * and the mapped source column. Reads and writes of the last cell go straight to the table's
 * ColumnMapping, so an edit takes effect as soon as it is made. Until setTable is given a table,
 * the model has no rows.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The target columns of one table that the source doesn't know: each with its type, nullability
 * and the source column it is renamed to, or none to drop it.
 */
public class ColumnMappingModel extends AbstractTableModel
{
    private final RenameColumnsPanel panel;
    private TableSyncRow table;
    private List<ColumnInfo> columns = new ArrayList<ColumnInfo>();

    public ColumnMappingModel(RenameColumnsPanel panel)
    {
        this.panel = panel;
    }

    public final String[] getColumns()
    {
        return new String[] {Messages.get("ColumnMappingModel.column", "Target Column"), Messages.get("ColumnMappingModel.type", "Type"),
            Messages.get("ColumnMappingModel.nullable", "Nullable"), "", Messages.get("ColumnMappingModel.source", "Source Column")};
    }

    public final void setTable(TableSyncRow table)
    {
        this.table = table;
        // A null table gives an empty list, so the row count is 0 and getValueAt never reaches the
        // null table.
        this.columns = table == null ? new ArrayList<ColumnInfo>() : table.getUnknownColumns();
        fireTableDataChanged();
    }

    public final TableSyncRow getTable()
    {
        return table;
    }

    /**
     * Whether the target column is renamed to a source column.
     */
    public final boolean isMapped(ColumnInfo column)
    {
        // Without a table, every column counts as unmapped, so the renderer shows it as dropped.
        return table != null && table.getColumnMapping().getMapping(column.getName()) != null;
    }

    @Override
    public int getRowCount()
    {
        return columns.size();
    }

    @Override
    public int getColumnCount()
    {
        // This count matches the five captions from getColumns; the fourth caption is blank
        // because that column only holds the arrow.
        return 5;
    }

    @Override
    public String getColumnName(int column)
    {
        return getColumns()[column];
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        // Column 0 holds the ColumnInfo object, so a renderer registered for that class can be
        // chosen for it; every other cell is a String.
        return column == 0 ? ColumnInfo.class : String.class;
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
        // Only the source-column cell can be edited, and ColumnMappingEditor edits it.
        return column == 4;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        ColumnInfo c = columns.get(row);
        switch (column)
        {
            case 0:
                return c;
            case 1:
                return c.getTypeName(null);
            case 2:
                return c.nullable ? Messages.get("ColumnMappingModel.yes", "Yes") : Messages.get("ColumnMappingModel.no", "No");
            case 3:
                return "->";
            default:
                // A column with no mapping shows the drop entry, so the editor opens with that
                // entry selected.
                String mapped = table.getColumnMapping().getMapping(c.getName());
                return mapped == null ? ColumnMappingEditor.DROP : mapped;
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
        // Both null and the drop entry become null, which makes setMapping remove the key; any
        // other value is stored by its toString text.
        String source = value == null || ColumnMappingEditor.DROP.equals(value) ? null : value.toString();
        table.getColumnMapping().setMapping(columns.get(row).getName(), source);
        fireTableRowsUpdated(row, row);
        // The page is repainted as well as the row, so parts of the page outside this grid can
        // follow the new mapping.
        panel.repaint();
    }
}
