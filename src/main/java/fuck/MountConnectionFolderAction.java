/*
 * Asks for a mount name and then a folder, registers the pair with MountedConnectionFolder, and
 * adds a node for it under the root of the first tree panel. Cancelling either dialog, or giving a
 * blank name, stops with nothing changed.
 */
package fuck;

import com.common.ui.tree.CTree;
import com.common.ui.tree.TreePanel;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * "TREE_SCHEMA_MOUNT" in the Servers tree: mounts another folder of server registrations under a
 * name; a duplicate name or folder is refused with its message.
 */
public final class MountConnectionFolderAction extends ActionNode {
    public MountConnectionFolderAction() {
        super("TREE_SCHEMA_MOUNT");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        String title = Messages.get("MountConnectionFolderAction.title", "Mount Connection Folder");
        String name = JOptionPane.showInputDialog(context, Messages.get("MountConnectionFolderAction.name", "Mount name:"), title, JOptionPane.QUESTION_MESSAGE);
        // A null name means the input dialog was cancelled. The name is trimmed everywhere it is
        // used below.
        if (name == null || name.trim().isEmpty()) return;
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(context) != JFileChooser.APPROVE_OPTION) return;
        File folder = chooser.getSelectedFile();
        try {
            // Registration comes before any tree change, so a refused name or folder shows its
            // message and adds no node.
            MountedConnectionFolder.addMount(name.trim(), folder.getPath());
        } catch (Exception e) {
            JOptionPane.showMessageDialog(context, e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Panel 0 is taken as the Servers tree. When it is absent, the mount is still registered
        // but no node is added.
        TreePanel servers = context.getTreePanel(0);
        if (servers != null) {
            CTree tree = servers.getTree();
            tree.getRootNode().add(new ServerMountNode(name.trim(), folder));
            // The reload makes the tree show the root's new child.
            tree.reload();
        }
    }
}
