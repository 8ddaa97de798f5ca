/*
 * Nav-tree branch listing the base tables owned by SYS. buildQuery supplies the SQL, and mapRow
 * turns each row that the filter accepts into a SystemTableNode. createTableModel loads catalog
 * details through CatalogLoader and wraps them in a SystemTablesModel.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;
import com.common.ui.tree.NavTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * "system tables" branch of the nav tree
 * <p/>
 * List of the base tables owned by SYS
 */

public final class SystemTableList extends QueryListNode
{
	public static final String NAME = Texts.SYSTEM_TABLES;

	public SystemTableList()
	{
		super(NAME);
	}

	@Override
	public final String buildQuery()
	{
		return "select table_id, table_name, table_type, creator, users.name from systable tab, sysusers users " +
				"where tab.creator = users.uid and users.name = 'SYS' and table_type = 'BASE' order by table_name";
	}

	@Override
	public final NavTreeNode mapRow(ResultSet rs)
	{
		String s_schema = "";
		String name = null;
		int table_id;
		try
		{
			// Columns are read by position: 1 is the table id, 2 the table name and 5 the owner's
			// user name. If a read fails, the error is logged and the row yields null.
			table_id = rs.getInt(1);
			name = ScriptUtil.normalize(rs.getString(2));
			s_schema = ScriptUtil.normalize(rs.getString(5));
		}
		catch (Exception ex)
		{
			log.error(ex);
			return null;
		}
		if (name == null) return null; // couldn't get name
		// Rows the filter rejects for the SystemTables node type also yield null.
		if (getFilter().accepts(NodeType.SystemTables, s_schema, name))
		{
			return new SystemTableNode(s_schema, name, table_id);
		}
		else return null;
	}

	@Override
	public final javax.swing.table.TableModel createTableModel()
	{
		DatabaseInfo dbInfo = CatalogLoader.load(
				getFilter(), getConnection(), getDatabase(), schemaPattern,
				true, true, 2);

		ArrayList oTables = new ArrayList(dbInfo.getTables());

		return new SystemTablesModel(oTables);
	}

	@Override
	public final JPopupMenu createPopupMenu(final MenuContext anMC)
	{
		return MenuFactory.createListMenu(this, anMC);
	}
}
