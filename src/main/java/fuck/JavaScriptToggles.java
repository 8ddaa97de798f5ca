/*
 * Keeps one shared instance, plus a static config map and editor font that stay null until their
 * setters are called.
 */
package fuck;

import java.awt.Font;
import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class JavaScriptToggles extends EditorToggles {
    private static final JavaScriptToggles INSTANCE = new JavaScriptToggles();
    private static Map<String, Object> config;

    public static JavaScriptToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        // Stores the caller's map reference itself, so later changes to that map show through
        // getConfig.
        config = newConfig;
    }

    private static Font editorFont;

    public static Font getEditorFont() {
        return editorFont;
    }

    public static void setEditorFont(Font font) {
        editorFont = font;
    }
}
