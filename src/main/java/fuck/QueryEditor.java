package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

import java.awt.BorderLayout;
import java.awt.Font;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.undo.UndoManager;

/**
 * A SQL text editor that follows the editor settings.
 */
public class QueryEditor extends JPanel {
    private final JTextArea textArea = new JTextArea();
    private final JScrollPane scrollPane = new JScrollPane(textArea);
    private final UndoManager undoManager = new UndoManager();
    private final Finder finder = new Finder(textArea);
    private final Map<Key<?>, Object> documentData = new HashMap<>();
    /**
     * This editor as the platform's Editor and its Document: the content component is the text
     * area, the document keeps the data of the editor's language. Made as proxies, so they answer
     * whatever members the platform's types declare; the ones not named here give nothing.
     */
    private final InvocationHandler platformView = (proxy, method, args) -> {
        switch (method.getName()) {
            case "getContentComponent":
                return textArea;
            case "getDocument":
                return getDocument();
            case "getText":
                return textArea.getText();
            case "getUserData":
                return documentData.get(args[0]);
            case "putUserData":
                documentData.put((Key<?>) args[0], args[1]);
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "QueryEditor";
            default:
                return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? Integer.valueOf(0) : null;
        }
    };
    private final Editor editor = (Editor) Proxy.newProxyInstance(Editor.class.getClassLoader(), new Class<?>[] {Editor.class}, platformView);
    private final Document document = (Document) Proxy.newProxyInstance(Document.class.getClassLoader(), new Class<?>[] {Document.class}, platformView);

    public QueryEditor() {
        super(new BorderLayout());
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        add(scrollPane, BorderLayout.CENTER);
        textArea.getDocument().addUndoableEditListener(undoManager);
        // the editor holds SQL
        document.putUserData(EditorDataKeys.LINE_COMMENT_PREFIX, "--");
        updateEditorSettings();
    }

    /** The editor as the platform's Editor type, for its helpers such as EditorCommenter. */
    public final Editor getEditor() {
        return editor;
    }

    public final Document getDocument() {
        return document;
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
     * Applies the tab size and caret blink rate of the editor settings.
     */
    public void updateEditorSettings() {
        textArea.setTabSize(UserPrefs.getInt("editor.tabsize", 4));
        textArea.getCaret().setBlinkRate(UserPrefs.getInt("editor.insertionpointblinkrate", 300));
    }
}
