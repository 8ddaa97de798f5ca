/*
 * Browser tree node that lists the database links owned by one schema. getQuery builds the listing
 * SQL, and createNode turns each result row into a DatabaseLinkNode when the dialect reports the
 * link as visible. getTableModel loads link rows for a table view through DatabaseLinkQueries. The
 * popup menu comes from NodePopupMenus.
 */
package fuck;

import com.common.ui.tree.BrowserTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DatabaseLinksNode extends DatabaseNode
{
  public static final String NAME = NodeNames.DATABASE_LINKS;
  private String _schema;

  public DatabaseLinksNode(String paramString)
  {
    super(NAME);
    this._schema = paramString;
  }

  @Override
  public final String toString()
  {
    return NAME;
  }

  @Override
  public final boolean isSortable()
  {
    return true;
  }

  @Override
  public final String getQuery()
  {
    // The role is compared without regard to case, so sysdba also selects DBA_DB_LINKS. For any
    // other role, the view name is getPrefix() followed by _DB_LINKS. The dialect's role must be
    // non-null.
    String str = getDialect().getRole();
    // quotes in the schema name are doubled so it stays inside the SQL literal
    String schema = this._schema == null ? null : this._schema.replace("'", "''");
    if (str.equalsIgnoreCase("SYSDBA")) {
      return "SELECT DB_LINK FROM DBA_DB_LINKS WHERE OWNER = '" + schema + "'";
    }
    return "SELECT DB_LINK FROM " + getPrefix() + "_DB_LINKS WHERE OWNER = '" + schema + "'";
  }

  @Override
  public final BrowserTreeNode createNode(ResultSet paramResultSet)
  {
    String str;
    try
    {
      // Reads the link name from the first column. A read failure is logged and returns null, so
      // no node is made for that row.
      str = (String)paramResultSet.getObject(1);
    }
    catch (Exception localException)
    {
      log.error(localException);

      return null;
    }

    // Both a null name and a link the dialect hides produce no node.
    if (str == null) {
      return null;
    }
    if (getDialect().isObjectVisible(ObjectType.DatabaseLinks, this._schema, str)) {
      return new DatabaseLinkNode(this._schema, str);
    }
    return null;
  }

  @Override
  public final TableModel getTableModel()
  {
    DatabaseDialect localDatabaseDialect = getDialect();
    ArrayList localArrayList = DatabaseLinkQueries.listDatabaseLinkRows(localDatabaseDialect, getConnection(), getDatabase(), this._schema, localDatabaseDialect.getRole());
    return new DatabaseLinkTableModel(localArrayList);
  }

  @Override
  public final JPopupMenu createPopupMenu(MenuContext paramMenuContext)
  {
    return NodePopupMenus.createDatabaseLinksMenu(this, paramMenuContext);
  }
}
