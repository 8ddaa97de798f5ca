package fuck;

/**
 * JDBC and stream helpers.
 */
public class JdbcUtils {
    /** Closes a connection, statement, result set or stream, ignoring null and close errors. */
    public static void close(AutoCloseable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
            // nothing to do when closing fails
        }
    }
}
