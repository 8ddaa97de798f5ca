package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ViewScriptBuilder;

import java.awt.event.ActionEvent;

/** "Script CREATE to New Window" and "Script CREATE to File..." of a view in the schema tree: the view's CREATE VIEW in a new query tab or a file. */
public final class ViewCreateScriptAction extends ActionNode {

    /** @param command SCRIPT_VIEW_CREATE_NEWWIN or SCRIPT_VIEW_CREATE_FILEAS */
    public ViewCreateScriptAction(String command) {
        super(command);
    }

    /** The CREATE VIEW script of the node's view, or null when it cannot be loaded. */
    public static String buildScript(BaseTreeNode node) {
        DatabaseDialect dialect;
        if (node == null || node.getConnection() == null || (dialect = node.getDialect()) == null) {
            return null;
        }
        String schema = node.getSchema() != null && !node.getSchema().isEmpty() ? node.getSchema() : node.getDatabase();
        ViewDefinition view = ObjectDefinitions.loadView(dialect, node.getConnection(), schema, node.getObjectName());
        if (view == null) {
            return null;
        }
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        dialect.fillDelimiters(start, end);
        return ViewScriptBuilder.createView(dialect, view, "\n", SqlDialects.getStatementSeparator(dialect), start.toString(), end.toString(), true);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        BaseTreeNode node = getNode();
        String script = buildScript(node);
        if (script != null && context != null) {
            TableCreateScriptAction.deliver(this, context, node, script);
        }
    }
}
