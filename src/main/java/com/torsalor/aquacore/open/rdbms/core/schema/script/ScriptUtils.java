package com.torsalor.aquacore.open.rdbms.core.schema.script;

public class ScriptUtils {
    /** Whether the object names of a schema in a database have display aliases; none are registered. */
    public static boolean hasAlias(String schema, String database) {
        return false;
    }

    public static boolean isNotBlank(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** A catalog name as read from a result set: trimmed, or null when blank. */
    public static String cleanName(String name) {
        return isNotBlank(name) ? name.trim() : null;
    }

    /** A catalog value as read from a result set: trimmed, or "" when null. */
    public static String cleanValue(String value) {
        return value == null ? "" : value.trim();
    }
}
