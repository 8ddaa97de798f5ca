package fuck;

/**
 * Thrown where long work sees that its thread was asked to stop (interrupted).
 */
public class CancelException extends RuntimeException {

    public CancelException() {
        super(Messages.get("CancelException.Message", "Cancelled"));
    }

    /** Throws when the current thread has been interrupted. */
    public static void check() {
        if (Thread.currentThread().isInterrupted()) {
            throw new CancelException();
        }
    }
}
