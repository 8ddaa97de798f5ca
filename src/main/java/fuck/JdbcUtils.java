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

    public static <T> T as(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T cast(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    public static <T> T unwrap(Object value, Class<T> type) {
        return castOrNull(value, type);
    }

    /** The elements of the given type, in order; null for a null list. */
    public static <T> java.util.List<T> castList(java.util.List<?> list, Class<T> type) {
        if (list == null) {
            return null;
        }
        java.util.List<T> result = new java.util.ArrayList<>();
        for (Object o : list) {
            if (type.isInstance(o)) {
                result.add(type.cast(o));
            }
        }
        return result;
    }

    public static <T> java.util.List<T> filterByType(java.util.List<?> list, Class<T> type) {
        return castList(list, type);
    }

    /** A new modifiable list holding the one element. */
    public static <T> java.util.List<T> newList(T element) {
        java.util.List<T> list = new java.util.ArrayList<>();
        list.add(element);
        return list;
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
