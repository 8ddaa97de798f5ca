package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JTextArea;

/**
 * The Execute menu's run commands on the active query window: Parse, Execute (the selection or
 * all), Execute Current Statement, Execute Edit, Execute Explain Plan (EXPLAIN of the selection or
 * the statement at the caret, as a plan tree), Cancel and Describe (the table named at the caret).
 */
public final class ExecuteMenuAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"PARSE", "EXECUTE", "EXECUTECURRENT", "EXECUTEEDIT", "EXECUTEEXPLAIN", "CANCEL", "DESCRIBE"};

    public ExecuteMenuAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        if ("CANCEL".equals(getName())) {
            query.cancel();
            return;
        }
        context.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            switch (getName()) {
                case "PARSE":
                    query.parse();
                    break;
                case "EXECUTE":
                    query.execute();
                    break;
                case "EXECUTECURRENT":
                    query.executeCurrent();
                    break;
                case "EXECUTEEDIT":
                    query.executeEdit();
                    break;
                case "EXECUTEEXPLAIN":
                    String selected = area.getSelectedText();
                    query.explain((selected == null || selected.trim().isEmpty() ? query.getCurrentStatement() : selected));
                    break;
                default:
                    int[] name = selectionOr(area, query.getWordBounds(area.getCaretPosition()));
                    query.describe(area.getText().substring(name[0], name[1]).trim());
            }
        } finally {
            context.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
