/*
 * High-level column message raised when a source column's type cannot serve as a partition key in
 * the target version. It is labelled with the source table name, and its detail text names the
 * quoted column and its type.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;
import fuck.ColumnInfo;

public final class UnsupportedPartitionKeyMessage extends ColumnMessage {

    public UnsupportedPartitionKeyMessage (final TableSyncRow syncTbl, final ColumnInfo syncCol) {
        super(syncTbl, syncCol, SchemaSyncMessage.Level.High);
        setObject(formatTableName(getSourceTable()));
        setSummary(Messages.get(
                "SchemaSyncMessageColumnUnsupportedPartitionKeyType.summary",
                "Unsupported partition key type"));
        final String colName = quote(getColumnName());
        // The type is rendered for the source platform, where the column is defined.
        final String colType = formatColumnType(syncCol, getSourcePlatform());
        final String details = Messages.get(
                "SchemaSyncMessageColumnUnsupportedPartitionKeyType.detail",
                "The type {0} on column {1} is not supported as partition key "
                + "in the target database version. "
                + "If you run the deployment script, deployment will fail.",
                colType, colName);
        setDetail(details);
    }
}
