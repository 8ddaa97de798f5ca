package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Opens connections for a connection owner and closes them again.
 */
public class ConnectionHelper {
    private final ConnectionOwner owner;
    private Connection connection;

    public ConnectionHelper(ConnectionOwner owner) {
        this.owner = owner;
    }

    public Connection openConnection() {
        try {
            connection = owner.createConnection();
            return connection;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void close() {
        JdbcUtils.close(connection);
        connection = null;
    }

    /** True when the connection is open, so it may be switched to another catalog. */
    public static boolean supportsRefresh(Connection connection) {
        return ConnectionUtil.isUsable(connection);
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
