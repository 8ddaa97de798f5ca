package fuck;

import javax.swing.JTextArea;

/**
 * A text editor pane for notes and other text of the given style.
 */
public class TextEditorPane extends JTextArea {
    private final String style;

    public TextEditorPane(String style) {
        this.style = style;
    }

    /** Plain text: wrapped at word boundaries, tabs of four. */
    public void setupForPlainText() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setTabSize(4);
    }
}
