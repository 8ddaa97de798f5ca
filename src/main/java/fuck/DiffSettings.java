package fuck;

import com.intellij.diff.tools.util.base.TextDiffSettingsHolder;
import com.intellij.openapi.editor.colors.EditorColorsManager;

/**
 * The settings the compare views share: their text takes the editor font's size.
 */
public final class DiffSettings {
    private static final TextDiffSettingsHolder.TextDiffSettings textDiffSettings = new TextDiffSettingsHolder.TextDiffSettings();

    private DiffSettings() {
    }

    public static void init() {
        EditorColorsManager.getInstance().getGlobalScheme().setEditorFontSize(FontProvider.getEditorFont().getSize());
    }

    /** The color of the source side's differences (setting diff.color.primary). */
    public static java.awt.Color getPrimaryColor() {
        return AppSettings.getColor("diff.color.primary", new java.awt.Color(255, 220, 220));
    }

    /** The color of the target side's differences (setting diff.color.secondary). */
    public static java.awt.Color getSecondaryColor() {
        return AppSettings.getColor("diff.color.secondary", new java.awt.Color(220, 255, 220));
    }

    public static TextDiffSettingsHolder.TextDiffSettings getTextDiffSettings() {
        return textDiffSettings;
    }
}
