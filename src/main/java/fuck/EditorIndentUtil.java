package fuck;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Key;

import java.awt.Color;

/**
 * Editor settings that apply to open editors.
 */
public final class EditorIndentUtil {

    /** Stores the anti-aliasing switch of the editor kind with the given key prefix ("" is the SQL editor). */
    public static void setAntiAliased(String prefix, boolean antiAliased) {
        LicenseBase.set(prefix + "editor.antialiasing", antiAliased);
    }

    /** Gives the editor the highlight colour when enabled, and its default background otherwise. */
    public static void applyColor(Editor editor, Color color, boolean vector, boolean enabled) {
        editor.getContentComponent().setBackground(enabled ? color : null);
        editor.getContentComponent().repaint();
    }

    private static final Key<Boolean> AUTO_INDENT = Key.create("editor.autoIndent");

    public static void setAutoIndent(Editor editor, boolean autoIndent) {
        editor.putUserData(AUTO_INDENT, autoIndent);
    }

    /** The whitespace that starts the caret's line, up to the caret; none with auto-indent off. */
    public static String getIndent(Editor editor) {
        if (Boolean.FALSE.equals(editor.getUserData(AUTO_INDENT))) {
            return "";
        }
        Document document = editor.getDocument();
        int caret = editor.getCaretModel().getOffset();
        int start = document.getLineStartOffset(document.getLineNumber(caret));
        CharSequence text = document.getCharsSequence();
        int end = start;
        while (end < caret && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) {
            end++;
        }
        return text.subSequence(start, end).toString();
    }
}
