/*
 * Keeps one shared instance and one shared settings map, which stays null until setConfig is first
 * called.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class XmlToggles extends EditorToggles {
    private static final XmlToggles INSTANCE = new XmlToggles();
    private static Map<String, Object> config;

    public static XmlToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        // Replaces the map for every caller of getConfig.
        config = newConfig;
    }
}
