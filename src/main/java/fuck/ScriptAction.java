package fuck;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.DbTreeNode;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ViewScriptBuilder;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JFileChooser;

/**
 * A "SCRIPT_&lt;OBJECT&gt;_&lt;OPERATION&gt;[_NEWWIN|_FILEAS]" command: scripts the operation on the
 * selected object. Commands ending in _FILEAS save the script to a file the user picks; the
 * others leave it to the subclass, which shows it in a query window.
 */
public abstract class ScriptAction extends ActionNode {
    public static final int CURRENT_WINDOW = 0;
    public static final int NEW_WINDOW = 1;
    public static final int FILE = 2;

    /** The folder the last script file was saved in; it starts from the one the settings keep. */
    static File lastFolder = UserPrefs.getProperty("document.scripts.folder") == null ? null : new File(UserPrefs.getProperty("document.scripts.folder"));

    protected final String actionKey;
    protected final String actionId;
    protected final String scriptId;
    protected final int scriptMode;
    protected ConnectionContext target;
    protected String sourceName;
    protected String script;
    protected String content;
    protected String _title;
    protected Object options;

    protected ScriptAction(String name) {
        super(name);
        this.actionKey = name;
        this.actionId = name;
        this.scriptId = name;
        this.scriptMode = name.endsWith("_NEWWIN") ? NEW_WINDOW : name.endsWith("_FILEAS") ? FILE : CURRENT_WINDOW;
    }

    public final String getScript() {
        return script;
    }

    @Override
    public void perform(ActionContext context, ActionEvent event) {
        BaseTreeNode node = EventNodeResolver.resolveNode(context, event);
        target = ContextResolver2.fromNode(node);
        options = target;
        script = null;
        content = null;
        if (target == null || target.connection == null) {
            return;
        }
        sourceName = QueryAnalyzerLauncher.nameFor(target);
        _title = operation(scriptId) + " " + target.objectName;
        script = buildScript(node, scriptId);
        content = script;
        if (scriptMode == FILE && script != null) {
            saveToFile(context, script, target.objectName + ".sql");
        }
    }

    /**
     * The operation of a command: the last word before any _NEWWIN, _FILEAS or _CTX.
     */
    static String operation(String scriptId) {
        String id = scriptId.replaceAll("_(NEWWIN|FILEAS|CTX)$", "");
        return id.substring(id.lastIndexOf('_') + 1);
    }

    /**
     * CREATE and ALTER scripts come from the object's definition, DROP names the object (a table's
     * and a view's go through the script builders, from the loaded table or view), GRANT and REVOKE
     * list the privileges the object's grantees hold. Null when there is nothing to script.
     */
    static String buildScript(BaseTreeNode node, String scriptId) {
        String operation = operation(scriptId);
        DatabaseDialect dialect = node.getDialect();
        String terminator = ScriptUtil.getDelimiters(dialect)[0];
        String name = ScriptUtil.qualify(dialect, NodeConnections.otherDatabase(node) ? node.getDatabase() : dialect.isSchemaSupported() ? node.getSchema() : null, node.getObjectName());
        String type = ScriptGenerator.typeOf(node);
        switch (operation) {
            case "CREATE":
                // a table is scripted from its loaded definition, as the drop-and-create script does
                if ("TABLE".equals(type) && node instanceof DbTreeNode) {
                    return DropScriptAction.buildDropScript((DbTreeNode) node, AppSettings.getBoolean("scripts.useconditionaldrop", false));
                }
                return "VIEW".equals(type) ? viewScript(node, operation) : ScriptGenerator.generate(node, false);
            case "ALTER":
            case "DROP": {
                // a table's ALTER and DROP are among its templates; a view's come from ViewScriptBuilder
                if ("TABLE".equals(type) || "VIEW".equals(type)) {
                    return "TABLE".equals(type) ? TableTemplateAction.buildScript(operation, node) : viewScript(node, operation);
                }
                if ("ALTER".equals(operation)) {
                    String create = ScriptGenerator.generate(node, false);
                    return create == null ? null : create.replaceFirst("^CREATE\\b", "ALTER");
                }
                return type == null ? null : "DROP " + type + " " + name + terminator + "\n";
            }
            case "GRANT":
            case "REVOKE":
                return privilegeScript(node, operation, name, terminator);
            default:
                return null;
        }
    }

    /**
     * A view's CREATE, ALTER or DROP through ViewScriptBuilder, from the view loaded as the
     * drop-and-create script loads a table; null when the view cannot be loaded.
     */
    private static String viewScript(BaseTreeNode node, String operation) {
        NodeConnectionInfo info = NodeConnections.resolve(node);
        ViewDefinition view = info == null || info.platform == null ? null : ObjectDefinitions.loadView(info.platform, info.connection, info.objectName);
        if (view == null) {
            return null;
        }
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        info.platform.fillDelimiters(start, end);
        String separator = SqlDialects.getStatementSeparator(info.platform);
        // the kinds whose ALTER VIEW takes no query change it with CREATE OR REPLACE VIEW
        boolean replace = info.platform.isPostgreSqlCompatible() || info.platform.isOracle() || info.platform.isNetezza() || info.platform.isVertica();
        String script = "CREATE".equals(operation) ? ViewScriptBuilder.createView(info.platform, view, "\n", separator, start.toString(), end.toString(), true)
                : "ALTER".equals(operation) && replace ? ViewScriptBuilder.createOrReplaceView(info.platform, view, "\n", separator, start.toString(), end.toString(), true, false)
                : "ALTER".equals(operation) ? ViewScriptBuilder.alterView(info.platform, view, "\n", start.toString(), end.toString(), true)
                : ViewScriptBuilder.dropView(info.platform, view, "\n", start.toString(), end.toString(), true, false);
        return script + ScriptUtils.formatSeparator(separator, false);
    }

    private static String privilegeScript(BaseTreeNode node, String operation, String name, String terminator) {
        StringBuilder text = new StringBuilder();
        try {
            DatabaseMetaData md = node.getConnection().getMetaData();
            boolean catalogs = node.getDialect().isMySQL();
            // PostgreSQL's driver lists no privileges of a sequence: they are read from its access list
            boolean sequence = "SEQUENCE".equals(ScriptGenerator.typeOf(node)) && node.getDialect().isPostgreSqlCompatible();
            try (ResultSet rs = sequence ? sequencePrivileges(node)
                    : md.getTablePrivileges(catalogs ? node.getDatabase() : null, catalogs ? null : node.getSchema(), node.getObjectName())) {
                while (rs.next()) {
                    text.append(operation).append(' ').append(rs.getString("PRIVILEGE")).append(" ON ").append(sequence ? "SEQUENCE " : "").append(name)
                            .append("GRANT".equals(operation) ? " TO " : " FROM ").append(rs.getString("GRANTEE")).append(terminator).append('\n');
                }
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot read the privileges of " + name, e);
            return null;
        }
        return text.length() == 0 ? null : text.toString();
    }

    private static ResultSet sequencePrivileges(BaseTreeNode node) throws SQLException {
        PreparedStatement st = node.getConnection().prepareStatement("SELECT CASE a.grantee WHEN 0 THEN 'PUBLIC' ELSE pg_catalog.pg_get_userbyid(a.grantee) END AS GRANTEE,"
                + " a.privilege_type AS PRIVILEGE FROM pg_catalog.pg_class c JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace,"
                + " pg_catalog.aclexplode(COALESCE(c.relacl, pg_catalog.acldefault('s', c.relowner))) a WHERE n.nspname = ? AND c.relname = ? ORDER BY 1, 2");
        try {
            st.setString(1, node.getSchema());
            st.setString(2, node.getObjectName());
            st.closeOnCompletion();
            return st.executeQuery();
        } catch (SQLException e) {
            st.close();
            throw e;
        }
    }

    /**
     * Asks for a file and writes the script to it.
     */
    static void saveToFile(ActionContext context, String script, String fileName) {
        JFileChooser chooser = new JFileChooser(lastFolder);
        chooser.setSelectedFile(new File(lastFolder, fileName));
        if (chooser.showSaveDialog(context) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        try {
            Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
            lastFolder = file.getParentFile();
        } catch (IOException e) {
            MessageDialogs.showException(context, e);
        }
    }
}
