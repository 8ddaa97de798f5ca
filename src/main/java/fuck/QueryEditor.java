package fuck;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.psi.PsiDocumentManager;
import com.torsalor.idea.editor.sql.SqlFileType;

import java.awt.BorderLayout;
import java.awt.Font;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A SQL text editor that follows the editor settings.
 */
public class QueryEditor extends JPanel {
    private final Editor editor = EditorFactory.getInstance().createEditor(EditorFactory.getInstance().createDocument(""), null, SqlFileType.dialectFileType01, false);
    private final JTextArea textArea = (JTextArea) editor.getContentComponent();
    private final JScrollPane scrollPane = (JScrollPane) editor.getComponent();
    private SqlFileType fileType = SqlFileType.dialectFileType01;

    public QueryEditor() {
        super(new BorderLayout());
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        add(scrollPane, BorderLayout.CENTER);
        updateEditorSettings();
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

    public final Editor getEditor() {
        return editor;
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
