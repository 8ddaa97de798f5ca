/*
 * Builds a medium-level message that a table will be rebuilt. The formatted table name is used
 * both as the message object and in the detail text, which explains the drop, temporary table and
 * recreate steps.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Messages;

public final class TableRebuildMessage extends TableSyncMessage
{
	public TableRebuildMessage( TableSyncRow connection )
	{
		super(connection, SchemaSyncMessage.Level.Medium);

		String tableName = formatTableName(this.getTable());

		this.setObject(tableName);
		this.setSummary(Messages.get("SchemaSyncMessageRebuildTable.summary", "Table rebuild"));
		this.setDetail(Messages.get("SchemaSyncMessageRebuildTable.detail", "The table {0} will be rebuilt. To rebuild a table, the table is dropped and then recreated. A temporary table is used to store data when the table is dropped. Note that rebuilding a table can cause deployment script to run slowly.", tableName));
	}
}
