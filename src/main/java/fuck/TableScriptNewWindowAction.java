package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

/**
 * "Script CREATE to New Window" of a table in the schema tree: the table's script (with its DROP
 * first when scripts.dropncreate is set) in a new query tab on the table's connection.
 */
public final class TableScriptNewWindowAction extends DropScriptAction {
    private static int opened;

    public TableScriptNewWindowAction() {
        super("SCRIPT_TABLE_CREATE_NEWWIN");
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        super.perform(context, event);
        String script = getScript();
        BaseTreeNode node = getNode();
        if (script == null || node == null || context == null) {
            return;
        }
        openInNewTab(context, node, script);
    }

    /** A new query tab on the node's connection holding the script; its key is script:<object>:<n>. */
    static void openInNewTab(ActionContext context, BaseTreeNode node, String script) {
        QueryAnalyzerSettings query = new QueryAnalyzerSettings(node.getObjectName(), node.getConnection());
        query.insertScript(script);
        context.getTabManager().addTab(new EditorTabWrapper("script:" + node.getObjectName() + ":" + ++opened, node.getObjectName(), query));
    }
}
