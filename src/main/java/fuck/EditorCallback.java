package fuck;

/**
 * Called for each open editor with the name of its query and the editor.
 */
public interface EditorCallback {
    void call(Object name, Object editor);
}
