/*
 * Gives the whole program one shared logger object; each level method maps onto a
 * java.util.logging level: debug to FINE, info to INFO, warn to WARNING and error to SEVERE.
 */
package fuck;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's log, written through java.util.logging under the logger name "backend".
 */
public final class AppLogger {
    public static final String NAME = "backend";

    private static final AppLogger INSTANCE = new AppLogger();

    private final Logger logger = Logger.getLogger(NAME);

    private AppLogger() {
    }

    public static AppLogger getLogger() {
        return getInstance();
    }

    /**
     * Lets callers skip building debug text when FINE is not logged.
     */
    public boolean isDebugEnabled() {
        return logger.isLoggable(java.util.logging.Level.FINE);
    }

    public void debug(String message) {
        logger.fine(message);
    }

    public void debug(String message, Throwable error) {
        logger.log(Level.FINE, message, error);
    }

    /**
     * getLogger, getInstance and create all return this same instance.
     */
    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public static AppLogger create() {
        return getInstance();
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message, Throwable error) {
        logger.log(Level.SEVERE, message, error);
    }

    /** Logs a message, or a Throwable with its stack trace. */
    public void error(Object message) {
        // A Throwable is logged under its own message, which can be null, together with its stack
        // trace; anything else goes through String.valueOf, so null prints as "null".
        if (message instanceof Throwable)
            error(((Throwable) message).getMessage(), (Throwable) message);
        else
            logger.severe(String.valueOf(message));
    }

    public void warn(Object message) {
        logger.warning(String.valueOf(message));
    }

    /**
     * exception, logError and logException all go to error(Object).
     */
    public void exception(Throwable error) {
        error(error);
    }

    public void logError(Throwable error) {
        error(error);
    }

    public void logException(Throwable error) {
        error(error);
    }
}
