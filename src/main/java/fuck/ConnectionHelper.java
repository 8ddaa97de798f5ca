package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/** Connection checks; ConnectionSupport is another name for it. */
public class ConnectionHelper {
    /** True when the connection is open, so it may be switched to another catalog. */
    public static boolean supportsRefresh(Connection connection) {
        try {
            return connection != null && !connection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    /** True when the driver works with catalogs, so a catalog must be named to list objects. */
    public static boolean requiresCatalog(Connection connection) {
        try {
            return connection != null && connection.getMetaData().supportsCatalogsInTableDefinitions();
        } catch (SQLException e) {
            return false;
        }
    }
}
