package fuck;

import com.intellij.openapi.editor.Editor;

/**
 * What an editor shows: its content type, and whether it is coloured.
 */
public final class FileLookup {
    /** The content type EditorConfigurator.applyFileTypeId stored on the editor. */
    public static String getContentType(Editor editor) {
        return editor.getUserData(EditorKeys.CONTENT_TYPE);
    }

    /** Plain text is never coloured; the others unless their coloring setting is off. */
    public static boolean isHighlightingDisabled(String languageId) {
        if ("text/plain".equals(languageId)) {
            return true;
        }
        if ("text/results-sql".equals(languageId) || "text/message-results-sql".equals(languageId)) {
            return !Settings.getBoolean("results.syntaxcoloring.enabled", true);
        }
        return SyntaxFileTypes.isSql(languageId) && !Settings.getBoolean("syntaxcoloring.enabled", true);
    }
}
