/*
 * Tree list model for the databases on a SQL Server connection, built from
 * master.dbo.sysdatabases. buildQuery produces a name and a status column. createRow turns each
 * result row into a DatabaseItem, or into null for rows that are filtered out.
 */
package fuck;

import com.common.ui.tree.TreeNodeItem;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * SqlServerDatabaseListModel
 */
public final class SqlServerDatabaseListModel extends QueryTreeListModel
{
	
	public SqlServerDatabaseListModel()
	{
		super(NodeType.DATABASE);
	}

	/**
	 * select databases
	 * 
	 * @return sql
	 */
	@Override
	public final String buildQuery()
	{
		final StringBuilder sql = new StringBuilder();
		final boolean b2000 = this.getConnectionSettings().checkVersion(4, DatabaseDialect.VERSION_2000 );
		// When the version check fails, a literal 0 stands in for status3. Every status is then 0,
		// so no row is skipped by the status test and none is marked as the default.
		sql.append( "SELECT name, " ).append( b2000 ? "status3 " : "0 " );
		sql.append( "FROM master.dbo.sysdatabases " );
		sql.append( "ORDER BY name" );
		return sql.toString();
	}
	/**
	 * convert to item
	 * 
	 * @param rs rs
	 * @return item
	 */
	@Override
	public final TreeNodeItem createRow(final ResultSet rs)
	{
		try {
			final String name = rs.getString( 1 );
			final int status = rs.getInt( 2 );
			// Null names and databases excluded by the connection settings are dropped before the
			// status bits are tested.
			if ( name == null || ! this.getConnectionSettings().isDatabaseIncluded(name) ) {
				return null;
			}
			// A row with bit 0x400000 set is dropped. For example, a status of 0x400001 is skipped
			// even though its low bit is set.
			if ( (status & 0x400000) == 0x400000)
				return null;

			// The lowest status bit decides the default flag: a status of 3 gives true, and a
			// status of 2 gives false.
			final boolean defaultItem = (status&0x01) == 1;
			return new DatabaseItem(name, defaultItem);
		}
		catch (Exception e) {
			log.error(e);
			return null;
		}
	}
	
	/**
	 * @return table model
	 */
	@Override
	public final TableModel createTableModel()
	{
		final ArrayList items = SqlServerQueries.getDatabaseList(this.getConnectionSettings(), this.getConnection() );
		return new DatabaseTableModel(items);
	}
	
}
