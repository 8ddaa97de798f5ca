package fuck;

import org.apache.log4j.Logger;

/**
 * The program's logger: one shared instance writing through log4j.
 */
public class AppLogger {
    private static final AppLogger INSTANCE = new AppLogger();
    private final Logger logger = Logger.getLogger("backend");

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void error(Object message) {
        if (message instanceof Throwable)
            logger.error(((Throwable) message).getMessage(), (Throwable) message);
        else
            logger.error(message);
    }

    public void warn(Object message) {
        logger.warn(message);
    }

    public void exception(Throwable t) {
        error(t);
    }

    public void logError(Throwable t) {
        error(t);
    }

    public void logException(Throwable t) {
        error(t);
    }
}
