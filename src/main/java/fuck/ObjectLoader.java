package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads an Oracle cluster from the server's catalog.
 */
public final class ObjectLoader {

    private ObjectLoader() {
    }

    /**
     * The cluster of that name in the schema, or null when there is none.
     */
    public static ClusterInfo load(DatabaseDialect dialect, Connection connection, String database, String schema, String name) throws SQLException {
        try (PreparedStatement ps = connection.prepareStatement("SELECT cluster_name FROM " + dialect.getPrefix()
                + "_CLUSTERS WHERE owner = ? AND cluster_name = ?")) {
            ps.setString(1, schema);
            ps.setString(2, name);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    return null;
                }
                return new ClusterInfo(database, schema, rs.getString(1));
            }
        }
    }
}
