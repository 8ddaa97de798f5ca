/*
 * A high-level warning that a column's values may be cut when the column changes from its target
 * shape to its source shape. A protected constructor lets subclasses reuse the detail text with
 * their own level and summary.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

/**
 * A column made smaller: its longer values are cut.
 */
public class ColumnTruncateMessage extends ColumnMessage
{
    public ColumnTruncateMessage(TableSyncRow owner, ColumnInfo sourceColumn, ColumnInfo targetColumn)
    {
        // The public form always uses Level.High and the "will be truncated" summary; subclasses
        // pass a lower level and their own wording.
        this(owner, sourceColumn, targetColumn, Level.High, Messages.get("SchemaSyncMessageColumnTruncate.summary", "Data will be truncated"));
    }

    protected ColumnTruncateMessage(TableSyncRow owner, ColumnInfo sourceColumn, ColumnInfo targetColumn, Level level, String summary)
    {
        super(owner, sourceColumn, level);
        // The warning is filed under the target table's name, and the same name goes into the
        // detail text.
        String tableName = formatTableName(getTargetTable());
        setObject(tableName);
        setSummary(summary);
        // Placeholder {2} describes the target column as it is now, and {3} describes the source
        // column it is changed to. The column name in {0} comes from the source column given to
        // the parent.
        setDetail(Messages.get("SchemaSyncMessageColumnTruncate.detail",
            "Column {0} on table {1} will be changed from {2} to {3}. Values that do not fit the new type are cut or make the deployment script fail.",
            getQuotedColumnName(), tableName, describeColumn(targetColumn, getTargetPlatform()), describeColumn(sourceColumn, getSourcePlatform())));
    }
}
