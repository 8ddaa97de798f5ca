/*
 * Behaves as one of two folders, chosen by the users flag given at construction. A users folder
 * loads its children through the inherited loading, with readRow turning the first column of each
 * row into a UserNode. A roles folder asks RoleLoader for the roles and makes ROLE objects. The
 * grid is built on its own: users are read again from pg_catalog.pg_user, and roles come from the
 * folder's current children.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

/**
 * A folder of the Security node listing the server's logins or roles (PostgreSQL catalog): users
 * become user nodes, roles and groups leaves; the grid shows the users' or roles' rows.
 */
public class SecurityFolder extends DatabaseNode implements UserContainer {
    private final String query;
    private final boolean users;

    public SecurityFolder(String name, String query, boolean users) {
        super(name, IconLoader.getIcon("/database/folder_security.png"));
        this.query = query;
        this.users = users;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public Object readRow(java.sql.ResultSet rs) {
        // Only column 1 is read; a read failure is logged and gives null in place of a node.
        try {
            String name = rs.getString(1);
            if (users) {
                return new UserNode(name, this);
            }
            return new DatabaseObject(null, name, "ROLE");
        } catch (java.sql.SQLException e) {
            log.error(e);
            return null;
        }
    }

    /** A roles folder lists the roles {@link RoleLoader} finds. */
    @Override
    public ArrayList loadItems() {
        if (users) {
            return super.loadItems();
        }
        // Roles bypass the inherited loading and come from RoleLoader; each entry is cast to Role,
        // so any other type in that list throws a ClassCastException.
        ArrayList nodes = new ArrayList();
        for (Object role : RoleLoader.loadRoles(getDialect(), getConnection())) {
            nodes.add(new DatabaseObject(null, ((Role) role)._name, "ROLE"));
        }
        return nodes;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public TableModel getTableModel() {
        ArrayList rows = new ArrayList();
        if (users) {
            // The grid's users come from this fixed query, not from the folder's query, so the
            // grid matches the tree only when both read the same users.
            for (Object[] row : CatalogRows.query(getConnection(), "SELECT usename, usecreatedb, usesuper, valuntil FROM pg_catalog.pg_user ORDER BY usename")) {
                AbstractUser user = new AbstractUser();
                user._name = row[0];
                // Boolean.TRUE.equals turns a null or non-Boolean column into false; the usesuper
                // column fills createUser.
                user.createDb = Boolean.TRUE.equals(row[1]);
                user.createUser = Boolean.TRUE.equals(row[2]);
                user.validUntil = row[3];
                rows.add(user);
            }
            return new PgUsersModel(rows);
        }
        // Each role row is named by its child's toString and wrapped in a SecurityEntry for the
        // role table model.
        for (Object child : getChildren()) {
            PostgresRole role = new PostgresRole();
            role._name = child.toString();
            rows.add(new SecurityEntry(role));
        }
        return new PostgresRoleTableModel(rows);
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createFolderMenu(this, context);
    }
}
