package fuck;

/**
 * Checks of value classes.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    /** True for the numeric primitives and for Number and its subclasses. */
    public static boolean isNumericType(Class<?> type) {
        if (type == null) {
            return false;
        }
        if (type.isPrimitive()) {
            return type != boolean.class && type != char.class && type != void.class;
        }
        return Number.class.isAssignableFrom(type);
    }
}
