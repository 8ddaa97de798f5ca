package fuck;

import com.intellij.diff.tools.util.base.TextDiffSettingsHolder;

/**
 * The settings the compare views share.
 */
public final class DiffSettings {
    private static final TextDiffSettingsHolder.TextDiffSettings textDiffSettings = new TextDiffSettingsHolder.TextDiffSettings();

    private DiffSettings() {
    }

    public static TextDiffSettingsHolder.TextDiffSettings getTextDiffSettings() {
        return textDiffSettings;
    }
}
