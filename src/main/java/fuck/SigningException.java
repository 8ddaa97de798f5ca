package fuck;

/** A signature could not be made. */
public class SigningException extends Exception {
    public SigningException(String message) {
        super(message);
    }
}
