/*
 * A warning about one column, tied to a table row of the compare. It keeps the ColumnInfo and
 * builds the text pieces that message subclasses put into their detail. Names are quoted through
 * the inherited quoteName and tables are named through formatTableName. The type text comes from
 * the column's own fields.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.DatabaseDialect;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

/**
 * A warning about a column of a compared table.
 */
public class ColumnMessage extends TableSyncMessage
{
    private final ColumnInfo column;

    public ColumnMessage(TableSyncRow row, ColumnInfo column, Level level)
    {
        super(row, level);
        this.column = column;
    }

    public final ColumnInfo getColumn()
    {
        return column;
    }

    public final String getColumnName()
    {
        return column.getName();
    }

    public final String getQuotedColumnName()
    {
        return quoteName(getColumnName());
    }

    public final TableSyncRow getColumnOwner()
    {
        return getTableRow();
    }

    public final String formatObjectName(TableSyncRow owner)
    {
        // The source table is preferred. The target table is used only when the row has no source
        // table, such as a table that exists only in the target.
        return formatTableName(owner.getSourceTable() != null ? owner.getSourceTable() : owner.getTargetTable());
    }

    /**
     * The type with its size: varchar(20).
     */
    public final String formatDataType(ColumnInfo col, DatabaseDialect platform)
    {
        // For example, dataType "numeric" with sizeText "10,2" gives "numeric(10,2)", and a blank
        // sizeText gives just "numeric".
        return StringUtil.isBlank(col.sizeText) ? col.dataType : col.dataType + "(" + col.sizeText + ")";
    }

    public final String formatColumnType(ColumnInfo col, DatabaseDialect platform)
    {
        return formatDataType(col, platform);
    }

    /**
     * The type, nullability and default: integer NOT NULL DEFAULT 0.
     */
    public final String describeColumn(ColumnInfo col, DatabaseDialect platform)
    {
        String text = formatDataType(col, platform) + (col.nullable ? " NULL" : " NOT NULL");
        // A nullable column with a blank default gets no DEFAULT part; for example, "text" becomes
        // "text NULL".
        return StringUtil.isBlank(col.getDefaultValue()) ? text : text + " DEFAULT " + col.getDefaultValue();
    }
}
