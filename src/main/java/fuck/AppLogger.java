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

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        logger.info(message);
    }

    public void error(String message, Throwable error) {
        logger.log(Level.SEVERE, message, error);
    }
}
