package fuck;

/** Argument checks of the public entry points. */
public class ArgChecks {

    /** Throws IllegalArgumentException naming the argument when it is null. */
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }

    /** Throws IllegalArgumentException naming the argument when it is empty. */
    public static void notEmpty(String value, String name) {
        if (value != null && value.isEmpty()) {
            throw new IllegalArgumentException(name + " must not be empty");
        }
    }

    /** Throws IllegalArgumentException naming the argument when it is null or empty. */
    public static void checkArgument(String value, String name) {
        notNull(value, name);
        notEmpty(value, name);
    }

    /** Throws IllegalArgumentException naming the count when it is below one. */
    public static void checkCount(int count, String name) {
        if (count < 1) {
            throw new IllegalArgumentException(name + " must be at least 1");
        }
    }

    public static void checkNotNull(Object value, String name) { notNull(value, name); }

    public static void checkNotEmpty(String value, String name) { notEmpty(value, name); }
}
