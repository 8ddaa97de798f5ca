package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;

import javax.swing.JTextArea;

/**
 * Edit › To Upper Case / To Lower Case (the selection, else the word at the caret) and Automate ›
 * Morph to Upper Case / Lower Case / Separated List (the selection, else the statement at the
 * caret; the list joins its lines with commas).
 */
public final class TextMorphAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"TOUPPER", "TOLOWER", "MENU_AUTOMATE_MORPHTOUPPER", "MENU_AUTOMATE_MORPHTOLOWER",
        "MENU_AUTOMATE_MORPHTOSEPARATEDLIST"};

    public TextMorphAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        String name = getName();
        int[] range = selectionOr(area, name.startsWith("TO") ? query.getWordBounds(area.getCaretPosition())
                : query.getStatementBounds(area.getCaretPosition()));
        String text = area.getText().substring(range[0], range[1]);
        if (name.endsWith("UPPER")) {
            text = text.toUpperCase();
        } else if (name.endsWith("LOWER")) {
            text = text.toLowerCase();
        } else {
            StringBuilder list = new StringBuilder();
            for (String line : text.split("\n")) {
                if (!line.trim().isEmpty()) list.append(list.length() > 0 ? ", " : "").append(line.trim());
            }
            text = list.toString();
        }
        replace(area, range, text);
    }
}
