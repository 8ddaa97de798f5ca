package fuck;

/**
 * A tab holding an editor.
 */
public class EditorTabWrapper extends TabWrapper {

    public EditorTabWrapper(String key, String title, QueryEditor editor) {
        super(key, title, editor);
    }
}
