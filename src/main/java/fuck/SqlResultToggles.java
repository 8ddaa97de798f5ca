/*
 * Holds one shared instance and a static settings map. setConfig replaces the map reference, and
 * getConfig returns null until setConfig is first called.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class SqlResultToggles extends EditorToggles {
    private static final SqlResultToggles INSTANCE = new SqlResultToggles();
    private static Map<String, Object> config;

    public static SqlResultToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
