package fuck;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/** Functions through the driver's metadata. */
public final class FunctionQueries {
    private FunctionQueries() {
    }

    /** The functions of a schema (every schema when null). */
    public static ArrayList<FunctionInfo> listFunctions(DatabaseDialect dialect, Connection connection, String database, String schema) {
        ArrayList<FunctionInfo> list = new ArrayList<>();
        try (ResultSet rs = connection.getMetaData().getFunctions(dialect.isSchemaSupported() ? null : database, schema, "%")) {
            while (rs.next()) {
                list.add(new FunctionInfo(database, rs.getString(2), rs.getString(3), null, null, null, null, null));
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot list the functions", e);
        }
        return list;
    }
}
