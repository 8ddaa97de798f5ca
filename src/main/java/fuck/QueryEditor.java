package fuck;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A SQL text editor that follows the editor settings.
 */
public class QueryEditor extends JPanel {
    private final JTextArea textArea = new JTextArea();
    private final JScrollPane scrollPane = new JScrollPane(textArea);

    public QueryEditor() {
        super(new BorderLayout());
        textArea.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 13));
        add(scrollPane, BorderLayout.CENTER);
        updateEditorSettings();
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
