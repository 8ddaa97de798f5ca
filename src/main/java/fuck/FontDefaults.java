package fuck;

import java.awt.Font;

import javax.swing.UIManager;

/**
 * The fonts rich text starts with.
 */
public final class FontDefaults {
    private FontDefaults() {
    }

    /** The family of the look and feel's label font, or the logical Dialog font. */
    public static String getDefaultFontFamily() {
        Font font = UIManager.getFont("Label.font");
        return font == null ? Font.DIALOG : font.getFamily();
    }

    public static String getDefaultFamily() {
        return getDefaultFontFamily();
    }
}
