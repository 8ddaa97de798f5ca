package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

/**
 * A column whose type changes so that some of its values may not fit.
 */
public final class ColumnTruncateWarning extends ColumnTruncateMessage
{
    public ColumnTruncateWarning(TableSyncRow owner, ColumnInfo sourceColumn, ColumnInfo targetColumn)
    {
        super(owner, sourceColumn, targetColumn, Level.Medium, Messages.get("SchemaSyncMessageColumnTruncateWarning.summary", "Data may be truncated"));
    }
}
