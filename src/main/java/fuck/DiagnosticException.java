package fuck;

/**
 * A diagnostic test found a problem; the message says which (HTML).
 */
public class DiagnosticException extends RuntimeException {
    public DiagnosticException(String message) {
        super(message);
    }
}
