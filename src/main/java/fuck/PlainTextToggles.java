/*
 * Holds one shared instance and a static settings map that any caller can replace. The map is null
 * until setConfig is first called.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class PlainTextToggles extends EditorToggles {
    private static final PlainTextToggles INSTANCE = new PlainTextToggles();
    private static Map<String, Object> config;

    public static PlainTextToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
