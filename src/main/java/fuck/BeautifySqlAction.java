package fuck;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.JTextArea;

/**
 * Automate › Format Current Statement (the selection, else the statement at the caret) and Format
 * Script (every statement): each clause of a statement starts a line of its own.
 */
public final class BeautifySqlAction extends QueryWindowAction {
    public static final String[] COMMANDS = {"BEAUTIFYSQL", "BEAUTIFYSQLSCRIPT"};

    /** The words that start a clause, the longer first. */
    private static final String[] CLAUSES = {"SELECT", "FROM", "WHERE", "GROUP BY", "HAVING", "ORDER BY", "LIMIT", "UNION ALL", "UNION",
        "LEFT OUTER JOIN", "RIGHT OUTER JOIN", "FULL OUTER JOIN", "LEFT JOIN", "RIGHT JOIN", "FULL JOIN", "INNER JOIN", "CROSS JOIN", "JOIN",
        "INSERT INTO", "VALUES", "UPDATE", "SET", "DELETE FROM", "RETURNING"};

    public BeautifySqlAction(String command) {
        super(command);
    }

    @Override
    protected void perform(ActionContext context, QueryAnalyzerSettings query, ActionEvent event) {
        JTextArea area = query.getTextArea();
        if ("BEAUTIFYSQL".equals(getName())) {
            int[] range = selectionOr(area, query.getStatementBounds(area.getCaretPosition()));
            replace(area, range, format(area.getText().substring(range[0], range[1])));
            return;
        }
        List<int[]> statements = query.getStatementBounds();
        // from the last, so the bounds before stay right
        for (int i = statements.size() - 1; i >= 0; i--) {
            int[] range = statements.get(i);
            String text = format(area.getText().substring(range[0], range[1]));
            if (i > 0) {
                // each statement on a line of its own, after the ';' of the one before
                range = new int[] {area.getText().indexOf(';', statements.get(i - 1)[1]) + 1, range[1]};
                text = "\n" + text;
            }
            replace(area, range, text);
        }
    }

    /** The statement with its runs of white space made one space, and a line break before each clause. */
    public static String format(String sql) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < sql.length()) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '`' || sql.startsWith("--", i) || sql.startsWith("/*", i)) {
                // strings and comments are kept as they are
                String close = c == '-' ? "\n" : c == '/' && sql.startsWith("/*", i) ? "*/" : String.valueOf(c);
                int end = sql.indexOf(close, i + (close.length() == 1 && c != '-' ? 1 : 2));
                end = end < 0 ? sql.length() : end + close.length();
                out.append(sql, i, end);
                i = end;
            } else if (Character.isWhitespace(c)) {
                while (i < sql.length() && Character.isWhitespace(sql.charAt(i))) i++;
                if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append(' ');
            } else {
                int end = clauseEnd(sql, i, out);
                if (end > 0) {
                    if (out.length() > 0 && out.charAt(out.length() - 1) == ' ') out.setLength(out.length() - 1);
                    if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') out.append('\n');
                    out.append(sql.substring(i, end).replaceAll("\\s+", " "));
                    i = end;
                } else {
                    out.append(c);
                    i++;
                }
            }
        }
        return out.toString().trim();
    }

    /** The end of the clause words that start at i on a word boundary; else -1. */
    private static int clauseEnd(String sql, int i, StringBuilder before) {
        if (before.length() > 0 && isWordChar(before.charAt(before.length() - 1))) {
            return -1;
        }
        String rest = sql.substring(i).replaceAll("^(\\w+)\\s+(\\w+)\\s+(\\w+)", "$1 $2 $3").replaceAll("^(\\w+)\\s+(\\w+)", "$1 $2");
        for (String clause : CLAUSES) {
            if (rest.regionMatches(true, 0, clause, 0, clause.length()) && (rest.length() == clause.length() || !isWordChar(rest.charAt(clause.length())))) {
                // the words as written, up to the same number of words
                int end = i;
                for (int words = clause.split(" ").length; words > 0; words--) {
                    while (end < sql.length() && Character.isWhitespace(sql.charAt(end))) end++;
                    while (end < sql.length() && isWordChar(sql.charAt(end))) end++;
                }
                return end;
            }
        }
        return -1;
    }

    private static boolean isWordChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$';
    }
}
