package fuck;

/**
 * The type codes of compared objects.
 */
public final class ObjectTypeCodes {
    public static final String INDEX = "I";

    private ObjectTypeCodes() {
    }
}
