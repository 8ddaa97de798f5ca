package fuck;

import javax.swing.JFrame;

/**
 * Opens an object's editor in an editor window over the given frame, titled by the key.
 */
final class EditorDialogs {
    private EditorDialogs() {
    }

    static void openEditor(JFrame frame, ObjectEditor editor, String key) {
        EditorWindow window = new EditorWindow(key, editor.getComponent());
        window.setLocationRelativeTo(frame);
        window.open();
    }
}
