package fuck;

import com.intellij.openapi.util.Key;

/**
 * Keys of the data an editor carries.
 */
public final class EditorKeys {
    /** An editor whose toggles must not be saved to the settings. */
    public static final Key<Boolean> SKIP_SETTINGS_SAVE = Key.create("SKIP_SETTINGS_SAVE");
    /** The content type the editor shows, such as "text/sql". */
    public static final Key<String> CONTENT_TYPE = Key.create("CONTENT_TYPE");
}
