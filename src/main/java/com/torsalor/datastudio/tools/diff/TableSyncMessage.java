/*
 * Warning attached to a compared table's row. Its accessors reach the row's two tables and
 * platforms, and it formats a table's schema-qualified name for message text.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.DatabaseDialect;
import fuck.TableInfo;

import javax.swing.Icon;

/**
 * A warning about a compared table.
 */
public class TableSyncMessage extends SchemaObjectMessage
{
    public TableSyncMessage(TableSyncRow row, Level level)
    {
        super(row, level);
    }

    public final TableSyncRow getTableRow()
    {
        // The constructor accepts only a TableSyncRow, which is what this cast expects.
        return (TableSyncRow) getChange();
    }

    public final TableInfo getSourceTable()
    {
        return getTableRow().getSourceTable();
    }

    public final TableInfo getTargetTable()
    {
        return getTableRow().getTargetTable();
    }

    public final TableInfo getSourceDefinition()
    {
        return getSourceTable();
    }

    /**
     * The source's table, or the target's when the source has none.
     */
    public final TableInfo getTable()
    {
        // Falls back to the target so that a message about a table found only in the target still
        // has a table.
        return getSourceTable() != null ? getSourceTable() : getTargetTable();
    }

    public final DatabaseDialect getSourcePlatform()
    {
        return getChange().getSourcePlatform();
    }

    public final DatabaseDialect getTargetPlatform()
    {
        return getChange().getTargetPlatform();
    }

    /**
     * The table's quoted name, with its schema.
     */
    public final String formatTableName(TableInfo table)
    {
        // A null table gives null; otherwise the table's schema and name go to qualifyName.
        return table == null ? null : qualifyName(table._schema, table._name);
    }

    public final String describeTable(TableInfo table)
    {
        return formatTableName(table);
    }

    public Icon getIcon()
    {
        return getIcon2();
    }
}
