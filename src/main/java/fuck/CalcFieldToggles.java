/*
 * Holds one shared instance of these editor settings and a static configuration map. The map is
 * null until setConfig stores one, and it is kept as given.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class CalcFieldToggles extends EditorToggles {
    private static final CalcFieldToggles INSTANCE = new CalcFieldToggles();
    private static Map<String, Object> config;

    public static CalcFieldToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
