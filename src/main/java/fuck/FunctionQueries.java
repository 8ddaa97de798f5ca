/*
 * Lists and looks up functions through JDBC DatabaseMetaData.getFunctions; both public methods
 * share queryFunctions, and findFunction falls back to ProcedureQueries when no function row
 * matches.
 */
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
        // "%" is the JDBC name pattern matching any name, so the whole schema's functions come
        // back.
        return queryFunctions(dialect, connection, database, schema, "%");
    }

    /** The function of the name whose specific name (or, for a server without them, name) is the key. */
    public static FunctionInfo findFunction(DatabaseDialect dialect, Connection connection, String database, String schema, String name,
            String key) {
        for (FunctionInfo function : queryFunctions(dialect, connection, database, schema, name)) {
            // A null key takes the first row returned; otherwise the key may match the specific
            // name or the routine name, so overloads sharing one name are told apart by specific
            // name.
            if (key == null || key.equals(function.specificName) || key.equals(function.routineName)) {
                return function;
            }
        }
        // PostgreSQL's driver lists its procedures (PostgreSQL 11) with the procedures only
        ProcedureInfo procedure = ProcedureQueries.findProcedure(dialect, connection, database, schema, name, key, 0);
        if (procedure == null) {
            return null;
        }
        // Only schema, name, routineName and specificName are copied from the procedure; every
        // other field stays null.
        FunctionInfo function = new FunctionInfo(database, procedure._schema, procedure._name, null, null, null, null, null);
        function.routineName = procedure.routineName;
        function.specificName = procedure.specificName;
        return function;
    }

    private static ArrayList<FunctionInfo> queryFunctions(DatabaseDialect dialect, Connection connection, String database, String schema,
            String pattern) {
        ArrayList<FunctionInfo> list = new ArrayList<>();
        // With schema support the catalog argument is null, otherwise the database acts as the
        // catalog; an SQL error is logged and whatever rows were read so far, possibly none, are
        // returned.
        try (ResultSet rs = connection.getMetaData().getFunctions(dialect.isSchemaSupported() ? null : database, schema, pattern)) {
            while (rs.next()) {
                // In the getFunctions result, columns 2 and 3 are FUNCTION_SCHEM and
                // FUNCTION_NAME.
                FunctionInfo function = new FunctionInfo(database, rs.getString(2), rs.getString(3), null, null, null, null, null);
                function.routineName = rs.getString(3);
                function.specificName = rs.getString("SPECIFIC_NAME");
                list.add(function);
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot list the functions", e);
        }
        return list;
    }
}
