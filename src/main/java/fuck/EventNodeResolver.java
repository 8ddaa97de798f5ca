package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.DatabaseTree;
import com.common.ui.tree.TreePanel;

import java.awt.event.ActionEvent;

/**
 * Finds the tree and the node a command applies to: the selected node of the window's active
 * tree.
 */
public final class EventNodeResolver {

    private EventNodeResolver() {
    }

    /**
     * The active tree panel of the window, or null.
     */
    public static DatabaseTree resolveConnection(ActionContext context) {
        int index = context == null ? -1 : context.getActiveTreeIndex();
        TreePanel panel = index < 0 ? null : context.getTreePanel(index);
        return panel instanceof DatabaseTree ? (DatabaseTree) panel : null;
    }

    /**
     * The selected node of the window's active tree when it is a database tree node, or null.
     */
    public static BaseTreeNode resolveNode(ActionContext context, ActionEvent event) {
        int index = context == null ? -1 : context.getActiveTreeIndex();
        TreePanel panel = index < 0 ? null : context.getTreePanel(index);
        CTreeNode node = panel == null ? null : panel.getTree().getSelectedNode(event);
        return node instanceof BaseTreeNode ? (BaseTreeNode) node : null;
    }
}
