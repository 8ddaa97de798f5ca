package fuck;

/**
 * JDBC helpers. DbUtil is another name for it.
 */
public class JdbcUtils {

    /** Closes a result set, statement or connection, ignoring null and any error. */
    public static void close(AutoCloseable resource) {
        if (resource == null)
            return;
        try {
            resource.close();
        } catch (Exception e) {
            // nothing to do: the resource is given up either way
        }
    }

    /** The value as the type, or null when it is null or of another type. */
    public static <T> T castOrNull(Object value, Class<T> type) {
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Whether two names are equal, both null counting as equal. */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The value as the type; a value of another type throws ClassCastException. */
    public static <T> T castTo(Object value, Class<T> type) {
        return type.cast(value);
    }
}
