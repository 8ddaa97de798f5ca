/*
 * Holds one shared instance and a static settings map. setConfig replaces the reference, so
 * getConfig returns null until it has been called.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class SqlToggles extends EditorToggles {
    private static final SqlToggles INSTANCE = new SqlToggles();
    private static Map<String, Object> config;

    public static SqlToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
