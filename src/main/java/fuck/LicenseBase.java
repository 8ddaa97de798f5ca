package fuck;

import java.awt.Color;
import java.util.Properties;

/**
 * The application settings store (datastudio.properties in the data directory), read and written
 * through static accessors. Saving runs on a SettingsSaveThread. Holds no licence key or check.
 */
public abstract class LicenseBase {

    public abstract String getKeyMapPrefix();

    public abstract String getKeyMapFilePrefix();

    public static Properties getProperties() {
        return SettingsManager.settings;
    }

    public static void saveProperties() {
        new SettingsSaveThread().start();
    }

    public static String getProperty(String key) {
        return SettingsManager.settings.getProperty(key);
    }

    public static String getProperty(String key, String defaultValue) {
        return SettingsManager.settings.getProperty(key, defaultValue);
    }

    public static void setProperty(String key, Object value) {
        if (value == null) SettingsManager.settings.remove(key);
        else SettingsManager.settings.setProperty(key, String.valueOf(value));
    }

    public static void set(String key, Object value) {
        setProperty(key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static boolean getFlag(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        String value = getProperty(key);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Colours are stored as "#rrggbb" or a decimal RGB number. */
    public static Color getColor(String key, Color defaultValue) {
        String value = getProperty(key);
        if (value == null) return defaultValue;
        try {
            return Color.decode(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Whether editor text is anti-aliased (the setting EditorIndentUtil.setAntiAliased stores). */
    public static boolean isAntialiasingEnabled() {
        return getBoolean("editor.antialiasing", true);
    }
}
