package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.awt.event.ActionEvent;

/**
 * Reads the command context from the selected node of the window's active tree, through
 * ConnectionInfoFactory2, and gives the node's server registration under each of the names the
 * commands read it by.
 */
public final class ContextResolver2 {

    private ContextResolver2() {
    }

    /**
     * Null when no object node is selected.
     */
    public static ConnectionContext resolve(ActionContext context, ActionEvent event) {
        return fromNode(EventNodeResolver.resolveNode(context, event));
    }

    public static ConnectionContext fromNode(BaseTreeNode node) {
        ConnectionContext info = ConnectionInfoFactory2.createInfo(node);
        if (info != null) {
            info.objectType = ScriptGenerator.typeOf(node);
            info.id = node.getId();
            info.objectId = node.getId();
        }
        return withServer(info);
    }

    /**
     * The context with the server registration, read as dialect or serverInfo, under all its
     * names.
     */
    static <T extends ConnectionContext> T withServer(T info) {
        if (info != null) {
            DatabaseDialect server = info.dialect != null ? info.dialect : info.serverInfo;
            info.dialect = server;
            info.server = server;
            info.serverInfo = server;
            info.settings = server;
            info.permissions = server;
        }
        return info;
    }
}
