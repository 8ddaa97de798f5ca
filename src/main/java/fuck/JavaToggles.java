/*
 * Holds one shared JavaToggles instance and a static settings map that setConfig replaces and
 * getConfig returns.
 */
package fuck;

import java.util.Map;

/**
 * The settings of one editor kind; see EditorToggles.
 */
public final class JavaToggles extends EditorToggles {
    private static final JavaToggles INSTANCE = new JavaToggles();
    /**
     * Shared by every caller and null until setConfig runs.
     */
    private static Map<String, Object> config;

    public static JavaToggles getInstance() {
        return INSTANCE;
    }

    public static Map<String, Object> getConfig() {
        return config;
    }

    public static void setConfig(Map<String, Object> newConfig) {
        config = newConfig;
    }
}
