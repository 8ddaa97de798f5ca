/*
 * Lists the tables of one database in two ways: getQuery builds a catalog SELECT for table kinds
 * 'T' and 'O' ordered by name, whose rows readRow maps to QualifiedTable nodes passed through the
 * object filter, while createTableModel loads the table list through CatalogLoader and wraps it in
 * a TableListModel.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.NodeObject;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class TableListQuery extends AbstractObjectNode
{
	public static final String NAME = NodeNames.TABLES;
	
	public TableListQuery()
	{
		super(NAME);
	}
	
	@Override
	public final String getQuery()
	{
		final StringBuilder builder = new StringBuilder();
		
		// getPrefix's text is appended directly after DBC.Tables, before the WHERE clause.
		final String appendLocks = getPrefix();

		builder.append("SELECT DatabaseName, TableName ");

		builder.append("FROM DBC.Tables").append(appendLocks).append(" ");
		
		// quotes in the database name are doubled to keep the literal intact
		builder.append("WHERE TableKind IN ('T', 'O') AND DatabaseName = '").append(String.valueOf(getDatabase()).replace("'", "''")).append("' ");
		
		builder.append("ORDER BY TableName");
		
		return builder.toString();
	}

	@Override
	public final NodeObject readRow(ResultSet rs)
	{		
		QualifiedTable finalObj = null;
		
		try {
			final String databaseName = ScriptUtils.normalizeName(rs.getString(1));
			final String tableName = ScriptUtils.normalizeName(rs.getString(2));
			 
			// A null table name, or one the object filter excludes, leaves the result null.
			if (tableName != null && getObjectFilter().isIncluded(ObjectType.Tables, databaseName, tableName))
			{
				finalObj = new QualifiedTable(databaseName, tableName);
			}
			
		} catch (Exception e) {
			// Any failure reading or normalizing a column is logged and also yields null instead
			// of propagating.
			log.error(e);
		}
				
		return finalObj;
	}

	@Override
	public final TableModel createTableModel()
	{
		final DatabaseInfo di = CatalogLoader.loadDatabaseInfo(getObjectFilter(), getConnection(), getDatabase(), null, true, false);
		final ArrayList rows = new ArrayList(di.getTables());
		return new TableListModel(rows);
	}

	@Override
	public final JPopupMenu createPopupMenu(MenuContext context)
	{
		return PopupMenuFactory.create(this, context);
	}

}
