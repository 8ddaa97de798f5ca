package fuck;

import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.common.ui.tree.filesystem.CTreeFileNode;
import com.common.ui.tree.filesystem.CTreeFolderNode;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultTreeModel;

/**
 * The script file commands of the Scripts panel (and of a script file in the Servers panel), on the
 * node selected in the tree the command comes from: "TREE_SCRIPT_OPEN" opens the file in an editor
 * tab, "TREE_SCRIPT_NEW" makes a script file in the selected folder (that of a selected file, else
 * the scripts folder) under the name asked and opens it, "TREE_SCRIPT_DELETE" deletes a script file
 * after asking.
 */
public final class ScriptFileAction extends ActionNode {
    public static final String[] COMMANDS = {"TREE_SCRIPT_OPEN", "TREE_SCRIPT_NEW", "TREE_SCRIPT_DELETE"};

    public ScriptFileAction(String name) {
        super(name);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        // a double click sends the command from the tree itself
        CTreeNode node = event.getSource() instanceof CTree ? ((CTree) event.getSource()).getSelectedNode(event) : getSelectedNode();
        if ("TREE_SCRIPT_NEW".equals(getName())) {
            TreePanel scripts = context.getTreePanel(1);
            CTreeNode folder = node instanceof CTreeFileNode ? (CTreeNode) node.getParent()
                    : node instanceof CTreeFolderNode || scripts == null ? node : scripts.getTree().getRootNode();
            if (folder instanceof CTreeFolderNode) {
                newScript(context, (CTreeFolderNode) folder);
            }
        } else if (node instanceof CTreeFileNode) {
            File file = ((CTreeFileNode) node).getFile();
            if ("TREE_SCRIPT_OPEN".equals(getName())) {
                FileOpener.open(context, file);
            } else if (MessageDialogs.showDialog(context, Messages.get("ScriptFileAction.confirmDelete", "Are you sure you want to delete {0}?", file.getName()),
                    Messages.get("ScriptFileAction.deleteTitle", "Delete Script"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                try {
                    Files.delete(file.toPath());
                    node.remove();
                } catch (IOException e) {
                    MessageDialogs.showException(context, e);
                }
            }
        }
    }

    /** Asks the name (the first free Untitled{n}.sql offered), makes the file, shows it in the folder and opens it. */
    private static void newScript(ActionContext context, CTreeFolderNode folder) {
        int n = 1;
        while (new File(folder.getFile(), "Untitled" + n + ".sql").exists()) {
            n++;
        }
        Object name = JOptionPane.showInputDialog(context, Messages.get("ScriptFileAction.name", "Script name:"),
                Messages.get("ScriptFileAction.newTitle", "New Script"), JOptionPane.QUESTION_MESSAGE, null, null, "Untitled" + n + ".sql");
        if (name == null || name.toString().trim().isEmpty()) {
            return;
        }
        String fileName = name.toString().trim();
        File file = new File(folder.getFile(), fileName.contains(".") ? fileName : fileName + ".sql");
        try {
            Files.createFile(file.toPath());
        } catch (IOException e) {
            MessageDialogs.showException(context, e);
            return;
        }
        folder.reset();
        CTree tree = folder.getCTree();
        if (tree != null) {
            ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(folder);
        }
        FileOpener.open(context, file);
    }
}
