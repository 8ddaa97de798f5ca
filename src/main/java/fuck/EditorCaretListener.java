/*
 * Keeps a status text for one editor: each caret move writes the caret's 1-based line and column,
 * and setStatusText can replace it until the next move. A new instance takes over from the earlier
 * one on the same editor.
 */
package fuck;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.openapi.util.Key;

import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.JTextComponent;

/**
 * Follows an editor's caret and keeps its status text: "line:column" of the caret, or a message
 * set in its place. Creating one attaches it to the editor.
 */
public final class EditorCaretListener implements CaretListener {
    private static final Key<EditorCaretListener> KEY = Key.create("EditorCaretListener");
    private final Editor editor;
    private final boolean readOnly;
    private String statusText = "";

    public EditorCaretListener(Editor editor, boolean readOnly) {
        this.editor = editor;
        this.readOnly = readOnly;
        // The earlier listener is detached before this one takes its key, so one caret move never
        // updates two listeners.
        EditorCaretListener old = forEditor(editor);
        if (old != null && editor.getContentComponent() instanceof JTextComponent) {
            ((JTextComponent) editor.getContentComponent()).removeCaretListener(old);
        }
        editor.putUserData(KEY, this);
        // Caret events arrive only when the editor's content component is a JTextComponent;
        // otherwise the status text stays "" until set.
        if (editor.getContentComponent() instanceof JTextComponent) {
            ((JTextComponent) editor.getContentComponent()).addCaretListener(this);
        }
    }

    public static EditorCaretListener forEditor(Editor editor) {
        return editor.getUserData(KEY);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        LogicalPosition position = editor.getCaretModel().getLogicalPosition();
        setStatusText((position.line + 1) + ":" + (position.column + 1));
    }
}
