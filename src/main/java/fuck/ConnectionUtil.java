package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/** Connection state checks. */
public final class ConnectionUtil {
    private ConnectionUtil() {
    }

    /** True for an open connection. */
    public static boolean isUsable(Connection connection) {
        try {
            return connection != null && !connection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }
}
