package fuck;

import java.awt.Font;

/**
 * The editor font that zooming starts from, and whether Ctrl+mouse wheel changes the size.
 */
public final class FontSizeController {
    private static Font editorFont;
    private static boolean wheelFontChangeEnabled;

    public static Font getEditorFont() {
        return editorFont;
    }

    public static void setEditorFont(Font font) {
        editorFont = font;
    }

    public static boolean isWheelFontChangeEnabled() {
        return wheelFontChangeEnabled;
    }

    public static void setWheelFontChangeEnabled(boolean enabled) {
        wheelFontChangeEnabled = enabled;
    }
}
