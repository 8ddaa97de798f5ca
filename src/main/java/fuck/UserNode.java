/*
 * Tree node for a database user, drawn with the users icon and offering the USERS popup menu. It
 * reports an empty database and schema. It counts as locked only when it has a container and that
 * container is locked.
 */
package fuck;

import com.common.ui.tree.PrincipalTreeNode;

import javax.swing.JPopupMenu;

public final class UserNode extends PrincipalTreeNode {
    private String _name;
    private UserContainer owner;

    public UserNode(String name, UserContainer owner) {
        super(name, IconLoader.getIcon("/database/users.png"));
        this._name = name;
        this.owner = owner;
    }

    /** A user listed by name alone (Informix sysusers), with no container. */
    public UserNode(String schema, String name) {
        // The schema argument is ignored and no container is set, so isLocked always returns false
        // for nodes built this way.
        this(name, (UserContainer) null);
    }

    public final boolean isLocked() {
        // A node with no container is never locked.
        return this.owner != null && this.owner.isLocked();
    }

    @Override
    public final String getDatabase() {
        return "";
    }

    @Override
    public final String getSchema() {
        return "";
    }

    @Override
    public final String getUserName() {
        return this._name;
    }

    @Override
    public final JPopupMenu createPopupMenu(MenuContext context) {
        return PopupMenus.createMenu(this, context, MenuIds.USERS, true, false, false);
    }
}
