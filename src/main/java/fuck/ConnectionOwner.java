package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Something that can open a JDBC connection to its server.
 */
public interface ConnectionOwner {
    Connection createConnection() throws SQLException;
}
