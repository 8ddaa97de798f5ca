/*
 * Both public methods share query, which reads only user-defined table types and only on SQL
 * Server; any other dialect gets an empty list. findTableType adds the name filter and takes the
 * first match.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The user-defined table types of a SQL Server database. */
public final class TableTypeQueries {
    private TableTypeQueries() {
    }

    public static ArrayList<TableTypeInfo> listTableTypes(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static TableTypeInfo findTableType(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<TableTypeInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<TableTypeInfo> types = new ArrayList<>();
        if (dialect.isMssql()) {
            // The SELECT lists schema then name, so row[0] is the schema and row[1] the type name.
            for (Object[] row : ApiQueries.rows(conn, "SELECT SCHEMA_NAME(schema_id), name FROM " + ApiQueries.sys(database, "table_types")
                    + " WHERE is_user_defined = 1", "name", "SCHEMA_NAME(schema_id)", schema, "name", name)) {
                types.add(new TableTypeInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
            }
        }
        return types;
    }
}
