package fuck;

import java.sql.Connection;

/**
 * Closing connections.
 */
public final class ConnectionUtils {
    private ConnectionUtils() {
    }

    /**
     * Closes the connection, waiting at most the given milliseconds (0: no limit) for the server.
     */
    public static void close(Connection connection, long timeout) {
        if (connection != null && timeout > 0) {
            try {
                connection.setNetworkTimeout(Runnable::run, (int) timeout);
            } catch (Exception e) {
                // the close below still runs
            }
        }
        JdbcUtils.close(connection);
    }
}
