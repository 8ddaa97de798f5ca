/*
 * A tree popup action that takes the selected user or role node and opens a non-modal dialog
 * holding a DatabaseObjectBrowser, built from the node's connection, dialect, database and user
 * name.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

/**
 * "Object Privileges..." of a user's or role's popup menu: opens the object/permission browser
 * for the selected principal.
 */
public final class UserPermissionsAction extends ActionNode {
    public static final String NAME = "SCHEMA_USER_PERMISSIONS";

    public UserPermissionsAction() {
        super(NAME);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        BaseTreeNode node = getNode();
        // Without a selected node or a connection there is nothing to browse, so the action does
        // nothing.
        if (node == null || node.getConnection() == null) {
            return;
        }
        // Integer division keeps only the leading part of the version, e.g. 120005 becomes 12.
        DatabaseObjectBrowser browser = new DatabaseObjectBrowser(context, 0, node.getDialect(), node.getConnection(), node.getDatabase(),
                node.getUserName(), node.getDialect().getVersion() / 10000);
        // The {0} placeholder is replaced by plain text substitution, and false makes the dialog
        // non-modal.
        JDialog dialog = new JDialog(context, Messages.get("UserPermissionsAction.title", "Object Privileges of {0}").replace("{0}",
                node.getUserName()), false);
        dialog.setContentPane(browser);
        dialog.setSize(700, 450);
        dialog.setLocationRelativeTo(context);
        dialog.setVisible(true);
    }
}
