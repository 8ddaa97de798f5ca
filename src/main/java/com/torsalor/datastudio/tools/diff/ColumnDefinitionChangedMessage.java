/*
 * Builds a medium-level message saying a column's definition will change. The first column is
 * described with the source platform and the second with the target platform.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;
import fuck.Messages;

public final class ColumnDefinitionChangedMessage extends ColumnMessage
{
	public ColumnDefinitionChangedMessage( TableSyncRow connection, ColumnInfo col, ColumnInfo col1 )
	{
		super(connection, col, SchemaSyncMessage.Level.Medium);

		String tableName = formatTableName(this.getTable());

		this.setObject(tableName);
		this.setSummary(Messages.get("SchemaSyncMessageColumnDefinitionChanged.summary", "Column definition changed"));

		String columnName = this.quote(this.getColumnName());
		String def1 = describeColumn(col, this.getSourcePlatform());
		String def2 = describeColumn(col1, this.getTargetPlatform());

		// The arguments are ordered so the text reads as changing from the second column's
		// description (def2) to the first column's description (def1).
		this.setDetail(Messages.get("SchemaSyncMessageColumnDefinitionChanged.detail", "The definition of column {0} on table {1} will be changed from {2} to {3}.", columnName, tableName, def2, def1));
	}
}
