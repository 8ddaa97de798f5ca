package fuck;

import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.common.ui.tree.filesystem.CTreeFolderNode;

import java.awt.event.ActionEvent;

/**
 * "TREE_SCHEMA_NEW" in the Servers tree: registers a server in the selected connection folder or
 * mount (else the connections folder) and adds it to the tree under that folder.
 */
public final class RegisterServerAction extends ActionNode {
    public RegisterServerAction() {
        super("TREE_SCHEMA_NEW");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        CTreeNode selected = getSelectedNode();
        String folder = selected instanceof CTreeFolderNode ? ((CTreeFolderNode) selected).getFile().getPath()
                : ServerRegistrationDialog.defaultFolder();
        DatabaseDialect server = new ServerRegistrationDialog(context, folder).showDialog();
        TreePanel servers = context.getTreePanel(0);
        if (server != null && servers != null) {
            CTree tree = servers.getTree();
            if (selected instanceof CTreeFolderNode) {
                // the mount reads its servers again, the new one among them
                ((CTreeFolderNode) selected).reset();
            } else {
                tree.getRootNode().add(new ServerNode(server));
            }
            tree.reload();
        }
    }
}
