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
}
