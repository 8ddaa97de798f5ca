package fuck;

/** Argument checks of the public entry points. */
public class ArgChecks {

    /** Throws IllegalArgumentException naming the argument when it is null. */
    public static void notNull(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
