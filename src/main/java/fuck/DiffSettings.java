package fuck;

import com.intellij.openapi.editor.colors.EditorColorsManager;

/**
 * The compare views' settings: their text takes the editor font's size.
 */
public final class DiffSettings {
    public static void init() {
        EditorColorsManager.getInstance().getGlobalScheme().setEditorFontSize(FontProvider.getEditorFont().getSize());
    }
}
