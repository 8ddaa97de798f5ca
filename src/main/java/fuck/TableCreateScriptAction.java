package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

/**
 * "Script CREATE to New Window" and "Script CREATE to File..." of a table in the schema tree: the
 * table's script (with its DROP first when scripts.dropncreate is set) in a new query tab on the
 * table's connection, or in a file the user picks.
 */
public final class TableCreateScriptAction extends DropScriptAction {
    private static int opened;

    /** @param command SCRIPT_TABLE_CREATE_NEWWIN or SCRIPT_TABLE_CREATE_FILEAS */
    public TableCreateScriptAction(String command) {
        super(command);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        super.perform(context, event);
        String script = getScript();
        BaseTreeNode node = getNode();
        if (script == null || node == null || context == null) {
            return;
        }
        deliver(this, context, node, script);
    }

    /** The script to a file for a _FILEAS command, else to a new query tab. */
    static void deliver(ActionNode action, ActionContext context, BaseTreeNode node, String script) {
        if (action.getName().endsWith("_FILEAS")) {
            ScriptAction.saveToFile(context, script, node.getObjectName() + ".sql");
        } else {
            openInNewTab(context, node, script);
        }
    }

    /** A new query tab on the node's connection holding the script; its key is script:<object>:<n>. */
    static void openInNewTab(ActionContext context, BaseTreeNode node, String script) {
        QueryAnalyzerSettings query = new QueryAnalyzerSettings(node.getObjectName(), node.getConnection());
        query.insertScript(script);
        context.getTabManager().addTab(new EditorTabWrapper("script:" + node.getObjectName() + ":" + ++opened, node.getObjectName(), query));
    }
}
