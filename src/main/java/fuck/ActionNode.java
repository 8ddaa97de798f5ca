package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;

import java.awt.event.ActionEvent;

/**
 * A command the ActionHandler runs by name. Subclasses do their work in perform.
 */
public abstract class ActionNode {
    private final String name;
    private ActionContext source;
    private MenuContext menuContext;

    protected ActionNode(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final String getActionKey() {
        return name;
    }

    public final MenuContext getMenuContext() {
        return menuContext;
    }

    /**
     * Called by the handler: remembers the window and handler of this run, prepares, then
     * performs.
     */
    public final void execute(ActionContext source, MenuContext menuContext, ActionEvent event) {
        this.source = source;
        this.menuContext = menuContext;
        prepare(source, event);
        perform(source, event);
    }

    /**
     * Runs before perform; a subclass reads here what its perform relies on.
     */
    protected void prepare(ActionContext context, ActionEvent event) {
    }

    public abstract void perform(ActionContext context, ActionEvent event);

    /**
     * The tree panel that is active in the window of this run, or null.
     */
    protected final TreePanel getTree() {
        if (source == null) {
            return null;
        }
        int index = source.getActiveTreeIndex();
        return index < 0 ? null : source.getTreePanel(index);
    }

    /**
     * The selected node of the active tree, or null.
     */
    protected final CTreeNode getSelectedNode() {
        TreePanel tree = getTree();
        return tree == null ? null : tree.getTree().getSelectedNode(null);
    }

    /**
     * The selected node of the active tree as the node type the caller works on.
     */
    @SuppressWarnings("unchecked")
    protected final <T extends BaseTreeNode> T getNode() {
        CTreeNode node = getSelectedNode();
        return node instanceof BaseTreeNode ? (T) node : null;
    }
}
