package fuck;

/**
 * Fails a diagnostic test.
 */
public final class Checks {
    public static void err(String message) {
        throw new DiagnosticException(message);
    }
}
