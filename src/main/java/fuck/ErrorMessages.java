/*
 * Builds localized error texts; objectNotFound passes the name for the {0} placeholder of its
 * English default.
 */
package fuck;

/**
 * Texts of common errors.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    public static String objectNotFound(String name) {
        return Messages.get("ErrorMessages.ObjectNotFound", "Object '{0}' is not found.", name);
    }

    public static final String UNSUPPORTED_OPERATION = "This operation is not supported.";
}
