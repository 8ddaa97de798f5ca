package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import com.torsalor.aquacore.open.rdbms.core.schema.script.AlterTableScripts;
import com.torsalor.aquacore.open.rdbms.core.schema.script.CollectionScriptBuilder;
import com.torsalor.aquacore.open.rdbms.core.schema.script.DmlScriptGenerator;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.torsalor.aquacore.open.rdbms.core.schema.script.TableScripts;

import java.awt.event.ActionEvent;

/**
 * "Script SELECT/INSERT/UPDATE/DELETE/DROP to New Window" of a table in the schema tree: the
 * template statement of the table, loaded from the server, in a new query tab.
 */
public final class TableTemplateAction extends ActionNode {
    /** The kinds of statement, as the command names SCRIPT_TABLE_<kind>_NEWWIN spell them. */
    public static final String[] KINDS = {"SELECT", "INSERT", "UPDATE", "DELETE", "DROP"};

    private final String kind;

    public TableTemplateAction(String kind) {
        super("SCRIPT_TABLE_" + kind + "_NEWWIN");
        this.kind = kind;
    }

    /** The statement of this kind for the table, or null when the table cannot be loaded. */
    public static String buildScript(String kind, BaseTreeNode node) {
        NodeConnectionInfo info = NodeConnections.resolve(node);
        if (info == null || info.connection == null || info.platform == null) {
            return null;
        }
        ObjectDefinition table = ObjectDefinitions.load(info.platform, info.connection, info.objectName);
        if (table == null) {
            return null;
        }
        return buildScript(kind, info.platform, table);
    }

    /** The statement of this kind for the loaded table. */
    public static String buildScript(String kind, DatabaseDialect dialect, ObjectDefinition table) {
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        dialect.fillDelimiters(start, end);
        String open = start.toString(), close = end.toString();
        switch (kind) {
            case "SELECT":
                return CollectionScriptBuilder.selectColumns(dialect, table, "", open, close, true);
            case "INSERT":
                return DmlScriptGenerator.buildInsert(dialect, table, "\n", open, close, true);
            case "UPDATE":
                return DmlScriptGenerator.buildUpdatePrefix(dialect, table, "\n", open, close, true);
            case "DELETE":
                return DmlScriptGenerator.buildDeletePrefix(dialect, table, "\n", open, close, true);
            case "ALTER":
                // with no column lists given, the ALTER TABLE template of the kind, with placeholders to fill in
                return AlterTableScripts.buildAlterTable(dialect, null, null, null, null, null, table, "\n", ScriptUtils.lineSeparator() + ScriptUtils.indent(),
                        null, false, open, close, true, false, false, null, false) + ScriptUtils.formatSeparator(SqlDialects.getStatementSeparator(dialect), false);
            default:
                // with scripts.useconditionaldrop, the kind's guard (IF EXISTS, IF OBJECT_ID ...)
                return TableScripts.dropTableBasic(dialect, table, SqlDialects.getStatementSeparator(dialect), open, close, true,
                        AppSettings.getBoolean("scripts.useconditionaldrop", false));
        }
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        BaseTreeNode node = getNode();
        String script = buildScript(kind, node);
        if (script != null && context != null) {
            openInNewTab(context, node, script);
        }
    }

    /** A new query tab on the node's connection holding the script; its key is script:<object>:<n>. */
    static void openInNewTab(ActionContext context, BaseTreeNode node, String script) {
        QueryAnalyzerSettings query = new QueryAnalyzerSettings(node.getObjectName(), node.getConnection());
        query.insertScript(script);
        context.getTabManager().addTab(new EditorTabWrapper(context.getTabManager().newKey("script:" + node.getObjectName() + ":"), node.getObjectName(), query));
    }
}
