package fuck;

import com.intellij.openapi.editor.Editor;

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
}
