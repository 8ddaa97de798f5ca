/*
 * Builds a high-level message about a column that is NOT NULL with a default value in the source
 * but nullable in the target. The formatted table name is the message object, and the detail text
 * is filled with the quoted column name, the table name and the default value.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

public final class ColumnDefaultNotNullMessage extends ColumnMessage
{
	public ColumnDefaultNotNullMessage( TableSyncRow connection, ColumnInfo col )
	{
		super(connection, col, SchemaSyncMessage.Level.High);

		String tableName = formatTableName(this.getTable());

		this.setObject(tableName);
		this.setSummary(Messages.get("SchemaSyncMessageColumnEnsureDefaultNotNull.summary", "Ensure default value for a NOT NULL column"));
		this.setDetail(Messages.get("SchemaSyncMessageColumnEnsureDefaultNotNull.detail", "Column {0} on table {1} in source contains NOT NULL constraint with a default value of '{2}' but in target is NULLABLE. If '{2}' is evaluated to NULL in target database, the deployment script will fail.", this.getQuotedColumnName(), tableName, col.getDefaultValue()));
	}
}
