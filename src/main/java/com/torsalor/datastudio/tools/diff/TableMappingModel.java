/*
 * Table model that lists one row per table needing a column mapping, showing the table and its
 * number of still unmapped columns. Callers can find a row by target table name, fetch or remove
 * it, and check whether its mapping is valid; the second column is recomputed from the row's
 * mapping each time it is read.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The tables whose target columns are unknown to the source, with how many of those are still
 * unmapped.
 */
public class TableMappingModel extends AbstractTableModel
{
    private final List<TableSyncRow> tables;

    public TableMappingModel(List<TableSyncRow> tables)
    {
        // Copied so that removeRow changes only this model's list, not the caller's.
        this.tables = new ArrayList<TableSyncRow>(tables);
    }

    public final String[] getColumns()
    {
        return new String[] {Messages.get("TableMappingModel.table", "Table"), Messages.get("TableMappingModel.unmapped", "Unrecognized Columns")};
    }

    /**
     * The row of the table by its target name, or -1.
     */
    public final int indexOf(String targetTableName)
    {
        for (int i = 0; i < tables.size(); i++)
        {
            // Exact, case-sensitive match on the target table's name; the first match wins, and
            // each row must have a target table.
            if (tables.get(i).getTargetTable().getName().equals(targetTableName))
            {
                return i;
            }
        }
        return -1;
    }

    public final TableSyncRow getTableAt(int row)
    {
        // Out-of-range indexes, such as the -1 from indexOf, give null instead of throwing.
        return row < 0 || row >= tables.size() ? null : tables.get(row);
    }

    public final void removeRow(int row)
    {
        tables.remove(row);
        // Fired after the removal so that views read the smaller row count.
        fireTableRowsDeleted(row, row);
    }

    public final boolean hasValidMappings(int row)
    {
        return tables.get(row).getColumnMapping().isValid();
    }

    @Override
    public int getRowCount()
    {
        return tables.size();
    }

    @Override
    public int getColumnCount()
    {
        return 2;
    }

    @Override
    public String getColumnName(int column)
    {
        return getColumns()[column];
    }

    @Override
    public Class<?> getColumnClass(int column)
    {
        return column == 0 ? SchemaSyncRow.class : Integer.class;
    }

    @Override
    public Object getValueAt(int row, int column)
    {
        TableSyncRow table = tables.get(row);
        // Counted afresh from the row's mapping on each call, so a repaint shows the current
        // number of unmapped columns.
        return column == 0 ? table : (Object) table.getColumnMapping().getUnmappedColumns().size();
    }
}
