package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.Key;

import java.util.Map;

/**
 * A typed value a document carries for its language's tools.
 */
public final class DocumentLanguageKey<T> {
    /** The global names a script document sees, each mapped to a class name. */
    public static final DocumentLanguageKey<Map<String, String>> GLOBAL_BINDINGS = new DocumentLanguageKey<>("GLOBAL_BINDINGS");

    private final Key<T> key;

    private DocumentLanguageKey(String name) {
        key = Key.create(name);
    }

    public T get(Document document) {
        return document.getUserData(key);
    }

    public void set(Document document, T value) {
        document.putUserData(key, value);
    }
}
