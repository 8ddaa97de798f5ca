/*
 * Tree folder node that groups security entries: its children depend on whether the database
 * dialect reports the role security feature, and its table model is built from a null list.
 */
package fuck;

import fuck.TreeFolderNode;

import java.util.ArrayList;

import javax.swing.table.TableModel;

/**
 * Security folder node
 * 
 */
public final class FolderSecurityNode extends TreeFolderNode {

	/* Constructors */
	public FolderSecurityNode() {
		super(Captions.FOLDER_SECURITY, IconLoader.getIcon("/database/folder_security.png"));
	}

	/* Override Methods */
	/* (inherited Javadoc) */
	@Override
	public final String toString() {
		return Captions.FOLDER_SECURITY;
	}

	/* (inherited Javadoc) */
	@Override
	public final void addChildren(ArrayList children) {
		// With the feature, the role node comes before the user node; without it, the legacy user
		// node comes before the legacy role node, and both are built with false.
		if (getDialect().supportsFeature(DatabaseDialect.AT_MOST, DatabaseDialect.ROLE_SECURITY_FEATURE)) {
			children.add(new RoleSecurityNode());
			children.add(new UserSecurityNode());
		} else {
			children.add(new LegacyUserSecurityNode(false));
			children.add(new LegacyRoleSecurityNode(false));
		}
	}

	/* (inherited Javadoc) */
	@Override
	public final TableModel createTableModel() {
		return new ObjectTableModel((ArrayList) null);
	}
}
