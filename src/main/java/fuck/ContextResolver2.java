package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.awt.event.ActionEvent;

/**
 * Reads the command context from the selected node of the window's active tree.
 */
public final class ContextResolver2 {

    private ContextResolver2() {
    }

    /**
     * Null when no database node is selected.
     */
    public static ActionContext2 resolve(ActionContext context, ActionEvent event) {
        return fromNode(EventNodeResolver.resolveNode(context, event));
    }

    public static ActionContext2 fromNode(BaseTreeNode node) {
        if (node == null) {
            return null;
        }
        ActionContext2 info = new ActionContext2();
        DatabaseDialect dialect = node.getDialect();
        info.dialect = dialect;
        info.server = dialect;
        info.serverInfo = dialect;
        info.settings = dialect;
        info.permissions = dialect;
        info.connection = node.getConnection();
        info.database = node.getDatabase();
        info.schema = node.getSchema();
        info.objectName = node.getObjectName();
        info.objectType = ScriptGenerator.typeOf(node);
        info._tableName = node.getTableName();
        info.id = node.getId();
        info.objectId = node.getId();
        return info;
    }
}
