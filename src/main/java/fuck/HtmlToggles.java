/*
 * Keeps one shared instance and one static settings map for this editor kind. The map is null
 * until setConfig is first called, and it is stored by reference, not copied.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class HtmlToggles extends EditorToggles {
    private static final HtmlToggles INSTANCE = new HtmlToggles();
    private static Map<String, Object> config;

    public static HtmlToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
