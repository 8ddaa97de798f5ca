package com.torsalor.datastudio.tools.diff;

import fuck.Messages;
import fuck.ColumnInfo;

/**
 * High-level warning that the NOT NULL constraint added from the source fails on existing NULL
 * data in the target column.
 */
public final class NullableColumnMessage extends ColumnMessage {

    /**
     * @param syncTbl the sync model of the table that owns the column
     * @param syncCol the sync model of the column that is NOT NULL in the source but NULLABLE in the target
     */
    public NullableColumnMessage (final TableSyncRow syncTbl, final ColumnInfo syncCol) {
        super(syncTbl, syncCol, SchemaSyncMessage.Level.High);

        // The object and detail both name the target table, since the failure happens there.
        setObject(formatTableName(getTargetTable()));
        setSummary(Messages.get("SchemaSyncMessageColumnBindDefault.summary",
                "Ensure no NULL data in column"));
        final String details = Messages.get(
                "SchemaSyncMessageColumnBindDefault.detail",
                "Column {0} on table {1} in source contains NOT NULL constraint but in target is NULLABLE. "
                + "If you have NULL data in the column, the deployment script will fail.",
                        getQuotedColumnName(), formatTableName(getTargetTable()));
        setDetail(details);
    }
}
