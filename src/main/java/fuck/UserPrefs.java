package fuck;

/**
 * Typed reads of the user's stored preferences.
 */
public final class UserPrefs {

    private UserPrefs() {
    }

    public static String getProperty(String key, String defaultValue) {
        return AppContext.getInstance().getProperties().getProperty(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getProperty(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static int getInt(String key, int defaultValue) {
        String value = getProperty(key, null);
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
