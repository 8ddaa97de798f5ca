/*
 * Reads the key bindings of an editor group out of the stored settings by key prefix, in sorted
 * key order.
 */
package fuck;

import java.util.Map;
import java.util.TreeMap;

/**
 * The key bindings of an editor kind, stored in the settings as "GROUP.shortcut.ACTION=KEYS" and
 * "GROUP.action.KEYS=ACTION".
 */
public final class EditorBindings {
    public static Map<String, String> getShortcuts(String group, boolean includeDefaults) {
        return read(group + ".shortcut.");
    }

    public static Map<String, String> getActions(String group, boolean includeDefaults) {
        return read(group + ".action.");
    }

    /**
     * Each key starting with the prefix is stored without it: with prefix "SQL.shortcut.", key
     * "SQL.shortcut.COPY" maps as "COPY" to its value; a group with no such keys gives an empty
     * map.
     */
    private static Map<String, String> read(String prefix) {
        Map<String, String> bindings = new TreeMap<>();
        for (String key : LicenseBase.getProperties().stringPropertyNames()) {
            if (key.startsWith(prefix)) {
                bindings.put(key.substring(prefix.length()), LicenseBase.getProperty(key));
            }
        }
        return bindings;
    }
}
