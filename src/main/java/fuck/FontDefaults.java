package fuck;

import java.awt.Font;

/**
 * The default font of formatted text.
 */
public final class FontDefaults {
    public static String getDefaultFontFamily() {
        return Font.SANS_SERIF;
    }
}
