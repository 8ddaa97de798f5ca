package fuck;

/** Input a dialog refuses; its message tells the user what to correct. */
public class UserInputException extends RuntimeException {
    public UserInputException(String message) {
        super(message);
    }
}
