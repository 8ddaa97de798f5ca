/*
 * Builds a high-level column message for a column whose data type the target version does not
 * support. The object label is the formatted column owner. The detail names the type and the
 * quoted column name.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

/**
 * Message issued when a column uses an unsupported data type.
 */
public final class UnsupportedDataTypeMessage extends ColumnMessage {

	public UnsupportedDataTypeMessage(TableSyncRow dbObj, ColumnInfo column) {
		super(dbObj, column, SchemaSyncMessage.Level.High);
    setObject(formatObjectName(getColumnOwner()));
		this.setSummary(Messages.get("SchemaSyncMessageColumnUnsupportedDataType.summary", "Unsupported data type"));
		final String colName = quote(getColumnName());
		// The type text is formatted with the source platform, not the target.
		String dataType = formatDataType(column, getSourcePlatform());

		this.setDetail(Messages.get("SchemaSyncMessageColumnUnsupportedDataType.detail", "The type {0} on column {1} is not supported in the target database version. If you run the deployment script, deployment will fail.", dataType, colName));
	}
}
