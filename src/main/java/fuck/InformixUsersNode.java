/*
 * Tree node that lists the users of an Informix database. Its setup statements switch to the
 * node's database, select user names from informix.sysusers whose usertype is not 'G', then switch
 * to sysmaster. mapRow turns each result row into a UserNode if the dialect's filter includes it.
 * The same node also builds a users table model and a user-list popup menu.
 */
package fuck;

import com.common.ui.tree.ObjectTreeNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class InformixUsersNode extends DatabaseNode
{
    public static final String NAME = NodeNames.USERS;
    /**
     * This array is reused: each getSetupStatements call overwrites the same three slots and
     * returns the same array.
     */
    private String[] statements = new String[3];

    public InformixUsersNode()
    {
        super(NAME);
    }

    @Override
    public final String toString()
    {
        return NAME;
    }

    @Override
    public final String[] getSetupStatements()
    {
        statements[0] = "DATABASE "+this.getDatabase();
        statements[1] = "select username from informix.sysusers where usertype != 'G' order by username";
        statements[2] = "DATABASE sysmaster";

        return statements;
    }

    @Override
    public final String getTerminator()
    {
        return "";
    }

    @Override
    public final ObjectTreeNode mapRow(ResultSet rs)
    {
        String name = null;

        try
        {
            // Surrounding whitespace is trimmed. A null value, a non-String value or a failed read
            // throws here, is logged, and yields null, so that row is dropped.
            name = ((String)rs.getObject(1)).trim();
        }
        catch (Exception ex)
        {
            log.error(ex);
            return null;
        }

        if (name == null)
        {
            return null;
        }

        DatabaseDialect dialect = getDialect();

        // Users are checked with an empty schema name, and only included ones produce a node.
        if (dialect.isObjectIncluded(ObjectType.Users, "", name))
        {
            return new UserNode("", name);
        }

        return null;
    }

    @Override
    public final TableModel createTableModel()
    {
        String filterParam = null;
        ArrayList members = UserQueries.getUsers(getDialect(), getConnection(), getDatabase(), filterParam);
        return new UsersTableModel(members);
    }

    @Override
    public final JPopupMenu createPopupMenu(MenuContext context)
    {
        return PopupMenus.createUserListMenu(this, context);
    }

    @Override
    public final boolean isSortable()
    {
        return true;
    }
}
