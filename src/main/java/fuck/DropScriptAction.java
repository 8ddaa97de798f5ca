/*
 * Builds a SQL script for a tree node's database object and keeps it so getScript can return it
 * after perform has run. The script is built in order: the script prefix, then an optional drop
 * statement, then the generated statement. Each statement is followed by the platform's separator.
 * The platform's prefix and suffix strings and its case sensitivity go to both generators.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.common.ui.tree.DbTreeNode;

import java.awt.event.ActionEvent;

public class DropScriptAction extends ActionNode {
    private String script;

    public DropScriptAction(String name) {
        super(name);
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        // The scripts.useconditionaldrop setting defaults to false and only affects the drop
        // statement.
        boolean conditionalDrop = AppSettings.getBoolean("scripts.useconditionaldrop", false);
        this.script = buildDropScript(this.getNode(), conditionalDrop);
    }

    protected final String getScript() {
        return this.script;
    }

    public static String buildDropScript(DbTreeNode node, boolean conditionalDrop) {
        NodeConnectionInfo info;
        // Null is returned when the node resolves to no connection info, or when that info has no
        // connection or no platform.
        if ((info = NodeConnections.resolve(node)) != null && info.connection != null && info.platform != null) {
            String separator = SqlDialects.getStatementSeparator(info.platform);
            String script = ScriptUtils.scriptPrefix();
            StringBuilder prefix = new StringBuilder();
            StringBuilder suffix = new StringBuilder();
            boolean caseSensitive = info.platform.isCaseSensitive();
            // The platform fills the prefix and suffix builders. Both generators receive them as
            // plain strings.
            info.platform.fillDelimiters(prefix, suffix);
            ObjectDefinition definition;
            // If no object definition can be loaded, there is no script, and perform stores null.
            if ((definition = ObjectDefinitions.load(info.platform, info.connection, info.objectName)) == null) {
                return null;
            } else {
                // When scripts.dropncreate is on (it defaults to off), the drop statement and its
                // separator come before the generated statement.
                if (AppSettings.getBoolean("scripts.dropncreate", false)) {
                    script = script + ScriptGenerator.generateDrop(info.platform, definition, prefix.toString(), suffix.toString(), caseSensitive, conditionalDrop);
                    script = script + ScriptUtils.formatSeparator(separator, false);
                }

                script = script + ScriptGenerator.generate(info.platform, definition, prefix.toString(), suffix.toString(), caseSensitive);
                script = script + ScriptUtils.formatSeparator(separator, false);
                return script;
            }
        } else {
            return null;
        }
    }
}
