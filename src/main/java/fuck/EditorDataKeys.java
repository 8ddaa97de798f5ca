package fuck;

import com.intellij.openapi.util.Key;

/**
 * The data an editor keeps on its document.
 */
public final class EditorDataKeys {
    /** The line comment prefix of the editor's language, such as "--" for SQL. */
    public static final Key<String> LINE_COMMENT_PREFIX = Key.create("LINE_COMMENT_PREFIX");

    private EditorDataKeys() {
    }
}
