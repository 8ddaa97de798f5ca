/*
 * Lists or finds the materialized views of a schema as MatViewInfo objects, reading the Oracle or
 * PostgreSQL catalog view that the dialect picks; both public methods share query.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Materialized views of Oracle and PostgreSQL schemas. */
public final class MatViewQueries {
    private MatViewQueries() {
    }

    public static ArrayList<MatViewInfo> listMatViews(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static MatViewInfo findMatView(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<MatViewInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        List<Object[]> rows = new ArrayList<>();
        // Any other dialect leaves rows as the empty list, so listing returns an empty result
        // rather than failing.
        if (dialect.isOracle()) {
            // The Oracle catalog view name is the dialect's prefix followed by _MVIEWS; the
            // arguments after the SQL pair the owner column with schema and the view-name column
            // with name.
            rows = ApiQueries.rows(conn, "SELECT OWNER, MVIEW_NAME FROM " + dialect.getPrefix() + "_MVIEWS WHERE 1 = 1", "MVIEW_NAME",
                    "OWNER", schema, "MVIEW_NAME", name);
        } else if (dialect.isPostgreSQL()) {
            rows = ApiQueries.rows(conn, "SELECT schemaname, matviewname FROM pg_matviews WHERE 1 = 1", "matviewname",
                    "schemaname", schema, "matviewname", name);
        }
        ArrayList<MatViewInfo> views = new ArrayList<>();
        for (Object[] row : rows) {
            // Both SELECTs put the schema first and the view name second, so one loop serves
            // either dialect.
            views.add(new MatViewInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return views;
    }
}
