package fuck;

import com.intellij.openapi.editor.Editor;

import javax.swing.JComponent;

/**
 * A code editor made by CodeEditorFactory, shown through its component.
 */
public final class FoldingAction {
    private final Editor editor;

    FoldingAction(Editor editor) {
        this.editor = editor;
    }

    public Editor getEditor() {
        return editor;
    }

    public JComponent getComponent() {
        return editor.getComponent();
    }
}
