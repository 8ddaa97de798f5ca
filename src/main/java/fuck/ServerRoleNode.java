/*
 * A tree node for one server role, labelled by its description and identified by its name. The
 * flags of its context menu depend on the dialect's server role level.
 */
package fuck;

import com.common.ui.tree.ObjectTreeNode;

import javax.swing.JPopupMenu;

public final class ServerRoleNode extends ObjectTreeNode {
	private String _name;

	private String _description;

	public ServerRoleNode(final String name, final String description) {
		super(name, Icons.load("/database/serverroles.png"));
		_name = name;
		_description = description;
	}

	@Override
	public String getObjectName() {
		return _name;
	}

	@Override
	public String toString() {
		return _description;
	}

	@Override
	public JPopupMenu buildContextMenu(final MenuContext c) {
		DatabaseDialect dialect = getDialect();

		// Level 4 for server roles selects the second fixed flag set; any lower level gets the
		// first.
		if (dialect.hasLevel(4, DatabaseDialect.serverRolesLevel)) {
			return ContextMenuFactory.createMenu(this, c, ObjectTypes.serverRoles, false, true, false, true, true,
					true);
		}

		return ContextMenuFactory.createMenu(this, c, ObjectTypes.serverRoles, false, true, true, false, false,
				false);
	}

	@Override
	protected boolean isSameAs(final Object o) {
		// Role info objects match by name. Any other object matches when its toString equals this
		// node's description.
		if (o instanceof ServerRoleInfo) {
			return ((ServerRoleInfo) o)._name.equals(getObjectName());
		}

		return o.toString().equals(toString());
	}
}
