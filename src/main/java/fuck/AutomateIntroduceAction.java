/*
 * Replaces the table name at the caret, or the selected text, with SQL generated for that table.
 * perform reads the name and loads the table's definition through the query window. It then gets
 * the dialect's name delimiters and picks the text by the part of the command after
 * MENU_AUTOMATE_INTRO. The INSERT, UPDATE, DELETE and SELECT commands go to
 * TableTemplateAction.buildScript.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtils;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.sql.SQLException;

import javax.swing.JTextArea;

/**
 * Automate › Introduce INSERT / UPDATE / DELETE / SELECT Statement, Columns, Qualified Columns
 * and Value Stubs: puts the statement template, the column list or the sample values of the table
 * named at the caret in place of its name.
 */
public final class AutomateIntroduceAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"MENU_AUTOMATE_INTROINSERT", "MENU_AUTOMATE_INTROUPDATE", "MENU_AUTOMATE_INTRODELETE",
        "MENU_AUTOMATE_INTROSELECT", "MENU_AUTOMATE_INTROCOLUMNS", "MENU_AUTOMATE_INTROQUALIFIEDCOLUMNS", "MENU_AUTOMATE_INTROVALUESTUBS"};

    public AutomateIntroduceAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        int[] range = selectionOr(area, query.getWordBounds(area.getCaretPosition()));
        String name = area.getText().substring(range[0], range[1]).trim();
        // An empty name, or a table the query window cannot load, ends the action and leaves the
        // text unchanged.
        ObjectDefinition table = name.isEmpty() ? null : query.loadTable(name);
        if (table == null) {
            return;
        }
        DatabaseDialect dialect;
        try {
            dialect = query.getDialect();
        } catch (SQLException e) {
            return;
        }
        StringBuilder start = new StringBuilder();
        StringBuilder end = new StringBuilder();
        // The two builders receive the start and end strings that quote names, which
        // ScriptUtils.quote and getColumnList use below.
        dialect.fillDelimiters(start, end);
        // For example, MENU_AUTOMATE_INTROINSERT gives the kind INSERT, which matches no case and
        // falls to the default branch.
        String kind = getName().substring("MENU_AUTOMATE_INTRO".length());
        String text;
        switch (kind) {
            case "COLUMNS":
                text = table.getColumnList(dialect, false, false, start.toString(), end.toString());
                break;
            case "QUALIFIEDCOLUMNS":
                StringBuilder list = new StringBuilder();
                for (ColumnInfo column : table.columnList) {
                    // Each column is prefixed with the table name exactly as typed, and only the
                    // column is quoted. With double quotes this gives emp."ID", emp."NAME".
                    list.append(list.length() > 0 ? ", " : "").append(name).append('.').append(ScriptUtils.quote(column._name, start.toString(), end.toString()));
                }
                text = list.toString();
                break;
            case "VALUESTUBS":
                text = table.getValueList(dialect, true);
                break;
            default:
                text = TableTemplateAction.buildScript(kind, dialect, table);
        }
        replace(area, range, text);
    }
}
