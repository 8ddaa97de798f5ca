/*
 * Lists or finds the refresh groups of a schema by running one shared Oracle catalog query and
 * wrapping each row as RefreshGroupInfo under the caller's database name.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The refresh groups of an Oracle schema. */
public final class RefreshGroupQueries {
    private RefreshGroupQueries() {
    }

    public static ArrayList<RefreshGroupInfo> listRefreshGroups(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static RefreshGroupInfo findRefreshGroup(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<RefreshGroupInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<RefreshGroupInfo> list = new ArrayList<>();
        for (Object[] row : ApiQueries.oracle(dialect, conn, "REFRESH", "ROWNER", "RNAME", schema, name)) {
            // Row column 0 becomes the schema and column 1 the name, both read through
            // ApiQueries.text; the database comes from the argument, not from the row.
            list.add(new RefreshGroupInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return list;
    }
}
