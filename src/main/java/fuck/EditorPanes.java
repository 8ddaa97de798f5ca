package fuck;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * Makes, wraps and releases the text editor panes of dialogs.
 */
public final class EditorPanes {

    private EditorPanes() {
    }

    public static TextEditorPane create(String style) {
        return new TextEditorPane(style);
    }

    public static JComponent wrapInScrollPane(TextEditorPane pane) {
        return new JScrollPane(pane);
    }

    /** Takes the pane out of its window once the dialog is done with it. */
    public static void dispose(TextEditorPane pane) {
        if (pane.getParent() != null) {
            pane.getParent().remove(pane);
        }
    }
}
