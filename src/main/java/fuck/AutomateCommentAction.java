package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.util.regex.Pattern;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * Automate › Comment Statement (the statement at the caret, or the commented lines round the
 * caret's) and Comment Line (the selected lines,
 * else the caret's) put the editor's line comment prefix before each line, or take it off when
 * every line has it; Comment with -- always puts "--" before them; Comment Block puts the block
 * comment markers round the selection or statement, or takes them off.
 */
public final class AutomateCommentAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"MENU_AUTOMATE_COMMENTSTMT", "MENU_AUTOMATE_COMMENTLINE", "MENU_AUTOMATE_COMMENT_DASHDASH",
        "MENU_AUTOMATE_COMMENT_BLOCK"};

    public AutomateCommentAction(String command) {
        super(command);
    }

    /**
     * The run of commented lines round the caret's, when its line is commented: a commented
     * statement's ';' is commented too, so its statement can no longer be told by its bounds.
     */
    private static int[] commentedLinesAtCaret(JTextArea area, String prefix) throws BadLocationException {
        int first = area.getLineOfOffset(area.getCaretPosition()), last = first;
        if (!isCommented(area, first, prefix)) {
            return null;
        }
        while (first > 0 && isCommented(area, first - 1, prefix)) first--;
        while (last < area.getLineCount() - 1 && isCommented(area, last + 1, prefix)) last++;
        return new int[] {area.getLineStartOffset(first), area.getLineStartOffset(last)};
    }

    private static boolean isCommented(JTextArea area, int line, String prefix) throws BadLocationException {
        int start = area.getLineStartOffset(line);
        return area.getText(start, area.getLineEndOffset(line) - start).trim().startsWith(prefix);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        EditorCommenter commenter = EditorCommenter.INSTANCE;
        try {
            if (getName().endsWith("BLOCK")) {
                int[] range = selectionOr(area, query.getStatementBounds(area.getCaretPosition()));
                String text = area.getText().substring(range[0], range[1]);
                String prefix = commenter.getBlockCommentPrefix(), suffix = commenter.getBlockCommentSuffix();
                String trimmed = text.trim();
                replace(area, range, trimmed.startsWith(prefix) && trimmed.endsWith(suffix) && trimmed.length() >= prefix.length() + suffix.length()
                        ? trimmed.substring(prefix.length(), trimmed.length() - suffix.length()) : prefix + text + suffix);
                return;
            }
            int[] range = getName().endsWith("STMT") ? commentedLinesAtCaret(area, commenter.getLineCommentPrefix()) : null;
            if (range == null) {
                range = getName().endsWith("STMT") ? query.getStatementBounds(area.getCaretPosition())
                        : new int[] {area.getSelectionStart(), area.getSelectionEnd()};
            }
            // whole lines, without the line break after the last
            int end = range[1] > range[0] && !getName().endsWith("STMT")
                    && area.getLineStartOffset(area.getLineOfOffset(range[1])) == range[1] ? range[1] - 1 : range[1];
            int[] lines = {area.getLineStartOffset(area.getLineOfOffset(range[0])), area.getLineEndOffset(area.getLineOfOffset(end))};
            if (lines[1] > lines[0] && area.getText().charAt(lines[1] - 1) == '\n') lines[1]--;
            String prefix = getName().endsWith("DASHDASH") ? "--" : commenter.getLineCommentPrefix();
            String[] text = area.getText().substring(lines[0], lines[1]).split("\n", -1);
            boolean commented = !getName().endsWith("DASHDASH");
            for (String line : text) commented &= line.trim().startsWith(prefix);
            for (int i = 0; i < text.length; i++) {
                text[i] = commented ? text[i].replaceFirst("^(\\s*)" + Pattern.quote(prefix), "$1") : prefix + text[i];
            }
            replace(area, lines, String.join("\n", text));
        } catch (BadLocationException e) {
            AppLogger.getInstance().error("Failed to comment", e);
        }
    }
}
