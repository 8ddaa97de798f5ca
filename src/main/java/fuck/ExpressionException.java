package fuck;

/**
 * An expression that can't be parsed, or whose function can't compute a value.
 */
public class ExpressionException extends IllegalArgumentException {
    public ExpressionException(String message) {
        super(message);
    }

    public ExpressionException(String message, Throwable cause) {
        super(message, cause);
    }
}
