package fuck;

import com.intellij.openapi.util.Key;

/**
 * Keys of the data an editor's document carries.
 */
public final class DocumentKeys {
    /** The content type the document is shown as, such as "text/results-sql". */
    public static final Key<String> MIME_TYPE = Key.create("MIME_TYPE");
}
