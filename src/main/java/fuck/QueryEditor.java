package fuck;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.torsalor.idea.editor.sql.SqlFileType;

import java.awt.BorderLayout;
import java.awt.Font;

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

    public QueryEditor() {
        super(new BorderLayout());
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        add(scrollPane, BorderLayout.CENTER);
        updateEditorSettings();
    }

    protected final JScrollPane getEditorPane() {
        return scrollPane;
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
        EditorConfigurator.applyEditorSettings(editor, SqlFileType.dialectFileType01, "text/sql");
        textArea.setTabSize(UserPrefs.getInt("editor.tabsize", 4));
        textArea.getCaret().setBlinkRate(UserPrefs.getInt("editor.insertionpointblinkrate", 300));
    }
}
