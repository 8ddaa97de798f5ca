package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.psi.PsiDocumentManager;
import com.torsalor.idea.editor.sql.SqlFileType;

import java.awt.BorderLayout;
import java.awt.Font;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.undo.UndoManager;

/**
 * A SQL text editor that follows the editor settings.
 */
public class QueryEditor extends JPanel {
    private final Editor editor = EditorFactory.getInstance().createEditor(EditorFactory.getInstance().createDocument(""), null, SqlFileType.dialectFileType01, false);
    private final JTextArea textArea = (JTextArea) editor.getContentComponent();
    private final JScrollPane scrollPane = (JScrollPane) editor.getComponent();
    private final UndoManager undoManager = new UndoManager();
    private final Finder finder = new Finder(textArea);
    private SqlFileType fileType = SqlFileType.dialectFileType01;

    public QueryEditor() {
        super(new BorderLayout());
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        add(scrollPane, BorderLayout.CENTER);
        textArea.getDocument().addUndoableEditListener(undoManager);
        // the editor holds SQL
        editor.getDocument().putUserData(EditorDataKeys.LINE_COMMENT_PREFIX, "--");
        updateEditorSettings();
    }

    /** The editor as the platform's Editor type, for its helpers such as EditorCommenter. */
    public final Editor getEditor() {
        return editor;
    }

    public final Document getDocument() {
        return editor.getDocument();
    }

    public final UndoManager getUndoManager() {
        return undoManager;
    }

    /** Finds text in this editor for Find, Find Next and Find Previous. */
    public final Finder getFinder() {
        return finder;
    }

    /**
     * The start and end of each statement that is not blank, without the white space round it:
     * statements end at a ';' outside quotes and comments, or at the end of the text.
     */
    public final List<int[]> getStatementBounds() {
        String text = getText();
        List<int[]> statements = new ArrayList<>();
        int start = 0;
        char quote = 0;
        for (int i = 0; i <= text.length(); i++) {
            boolean atEnd = i == text.length();
            char c = atEnd ? ';' : text.charAt(i);
            if (quote != 0 && !atEnd) {
                // in a string or comment: '*' stands for a block comment, a line break for a line comment
                if (quote == '*' ? c == '/' && text.charAt(i - 1) == '*' : c == quote) quote = 0;
            } else if (c == '\'' || c == '"' || c == '`') {
                quote = c;
            } else if (c == '-' && text.startsWith("--", i)) {
                quote = '\n';
            } else if (c == '/' && text.startsWith("/*", i)) {
                quote = '*';
                i++;
            } else if (c == ';') {
                int end = i;
                while (start < end && Character.isWhitespace(text.charAt(start))) start++;
                while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
                if (start < end) statements.add(new int[] {start, end});
                start = i + 1;
            }
        }
        return statements;
    }

    /**
     * The start and end of the statement at the position or just after its end (its ';'), else of
     * the next one; after the last, the last.
     */
    public final int[] getStatementBounds(int position) {
        List<int[]> statements = getStatementBounds();
        for (int[] statement : statements) {
            if (position <= statement[1] + 1) return statement;
        }
        return statements.isEmpty() ? new int[] {0, getText().length()} : statements.get(statements.size() - 1);
    }

    /** The text of the statement at the caret, without the ';'. */
    public final String getCurrentStatement() {
        int[] bounds = getStatementBounds(textArea.getCaretPosition());
        return getText().substring(bounds[0], bounds[1]).trim();
    }

    /** The start and end of the name (letters, digits, '_', '$', '.', quotes) at or before the position. */
    public final int[] getWordBounds(int position) {
        String text = getText();
        int start = position, end = position;
        while (start > 0 && isNameChar(text.charAt(start - 1))) start--;
        while (end < text.length() && isNameChar(text.charAt(end))) end++;
        return new int[] {start, end};
    }

    private static boolean isNameChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.' || c == '"' || c == '`';
    }

    protected final JScrollPane getEditorPane() {
        return scrollPane;
    }

    /**
     * Colours the text with the keyword map of the connection's database; with no connection, or
     * when its product can't be read, with the shared SQL words.
     */
    public final void useDialectOf(Connection connection) {
        String product;
        try {
            product = connection == null ? null : connection.getMetaData().getDatabaseProductName();
        } catch (SQLException e) {
            product = null;
        }
        fileType = SyntaxFileTypes.forProduct(product);
        PsiDocumentManager.getInstance(null).setFileType(editor.getDocument(), fileType);
        EditorConfigurator.applyEditorSettings(editor, fileType, "text/sql");
    }

    public final JTextArea getTextArea() {
        return textArea;
    }

    public final String getText() {
        return textArea.getText();
    }

    public final void setText(String text) {
        textArea.setText(text);
        textArea.setCaretPosition(0);
    }

    /**
     * Applies the editor settings (the SQL editor's keys) to the editor, and its tab size and
     * caret blink rate.
     */
    public void updateEditorSettings() {
        EditorSettingsInitializer.applyAllEditorSettings();
        EditorConfigurator.applyEditorSettings(editor, fileType, "text/sql");
        textArea.setTabSize(UserPrefs.getInt("editor.tabsize", 4));
        textArea.getCaret().setBlinkRate(UserPrefs.getInt("editor.insertionpointblinkrate", 300));
    }
}
