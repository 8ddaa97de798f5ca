package fuck;

import com.common.ui.tree.CTreeNode;

import java.awt.event.ActionEvent;

/**
 * Opens a Query Builder window on the server selected in the Servers panel (on none, when no
 * server is selected).
 */
public final class ToolsQueryBuilderAction extends ActionNode {

    public ToolsQueryBuilderAction() {
        super("TOOLS_QUERYBUILDER");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        CTreeNode node = getSelectedNode();
        while (node != null && !(node instanceof ServerNode)) {
            node = (CTreeNode) node.getParent();
        }
        QueryBuilderManager.getInstance().newQueryBuilder((ServerNode) node);
    }
}
