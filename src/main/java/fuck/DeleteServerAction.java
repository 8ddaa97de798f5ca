/*
 * Acts on the node selected in the tree and branches on its kind; a node of any other kind does
 * nothing. Each branch asks first and acts only on Yes, removing the stored data before it
 * detaches the node.
 */
package fuck;

import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;
import com.common.ui.tree.filesystem.CTreeMountNode;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * "TREE_SCHEMA_DELETE" in the Servers tree: after asking, deletes the selected registered server
 * (its NAME.conn in the folder it was read from, and its node) or unmounts the selected mounted
 * connection folder.
 */
public final class DeleteServerAction extends ActionNode {
    public DeleteServerAction() {
        super("TREE_SCHEMA_DELETE");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        CTreeNode selected = getSelectedNode();
        // Both confirmations share this title; Messages.get takes a key and the English text to
        // use.
        String title = Messages.get("DeleteServerAction.title", "Delete");
        if (selected instanceof ServerNode) {
            String name = ((ServerNode) selected).getServerConnection().name;
            // The server name fills the {0} placeholder of the question.
            if (MessageDialogs.showConfirmDialog(context, Messages.get("DeleteServerAction.server", "Delete the server registration {0}?", name),
                    title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                // The .conn file is taken from the parent folder node's file path, or from the
                // application's connection folder when the server's parent is not a folder node.
                String folder = selected.getParent() instanceof CTreeFolderNode ? ((CTreeFolderNode) selected.getParent()).getFile().getPath()
                        : AppContext.getConnectionFolder();
                new File(folder, name + ".conn").delete();
                selected.remove();
            }
        } else if (selected instanceof CTreeMountNode) {
            String name = ((CTreeMountNode) selected).getName();
            if (MessageDialogs.showConfirmDialog(context, Messages.get("DeleteServerAction.mount", "Remove the mounted connection folder {0}?", name),
                    title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                // The mount is dropped from MountedConnectionFolder by the node's name before the
                // node leaves the tree.
                MountedConnectionFolder.removeMount(name);
                selected.remove();
            }
        }
    }
}
