/*
 * Lists or finds the Oracle materialized view logs of a schema; both public methods share query,
 * which wraps each owner and master-table row as a MatViewLogInfo.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The materialized view logs of an Oracle schema, named by their master tables. */
public final class MatViewLogQueries {
    private MatViewLogQueries() {
    }

    public static ArrayList<MatViewLogInfo> listMatViewLogs(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static MatViewLogInfo findMatViewLog(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<MatViewLogInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<MatViewLogInfo> list = new ArrayList<>();
        for (Object[] row : ApiQueries.oracle(dialect, conn, "MVIEW_LOGS", "LOG_OWNER", "MASTER", schema, name)) {
            // Column 0 is the log owner and column 1 the master table, so each log takes the name
            // of its table; the database comes from the caller, not from the row.
            list.add(new MatViewLogInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return list;
    }
}
