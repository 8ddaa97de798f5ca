package fuck;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads a function of a schema from the server's catalog.
 */
public final class FunctionLoader {

    private FunctionLoader() {
    }

    /**
     * The function of that name, or null when the server has none.
     */
    public static FunctionInfo loadFunction(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String objectId) {
        try {
            DatabaseMetaData md = connection.getMetaData();
            try (ResultSet rs = md.getFunctions(dialect.isMySQL() ? database : null, dialect.isMySQL() ? null : schema, name)) {
                if (rs.next()) {
                    FunctionInfo info = new FunctionInfo(database, dialect.isMySQL() ? rs.getString("FUNCTION_CAT") : rs.getString("FUNCTION_SCHEM"),
                            rs.getString("FUNCTION_NAME"), "", "", "", rs.getString("REMARKS"), "");
                    info.specificName = rs.getString("SPECIFIC_NAME");
                    return info;
                }
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot read function " + name, e);
        }
        return null;
    }

    /**
     * DB2 servers list their functions the same way through the driver's catalog.
     */
    public static FunctionInfo loadDb2Function(DatabaseDialect dialect, Connection connection, String database, String schema, String name, String objectId) {
        return loadFunction(dialect, connection, database, schema, name, objectId);
    }
}
