package fuck;

/** A text that a value format cannot parse. */
public class FormatParseException extends Exception {
    public FormatParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
