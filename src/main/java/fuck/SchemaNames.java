package fuck;

/**
 * Schema names as messages show them.
 */
public final class SchemaNames {

    private SchemaNames() {
    }

    /**
     * The schema's name, or an empty text for an object without one.
     */
    public static String format(DatabaseDialect dialect, String schema) {
        return schema == null ? "" : schema;
    }
}
