/*
 * Lists or finds segments by selecting from syssegments, for Sybase ASE dialects only; any other
 * dialect gets an empty list, so findSegment then takes the first of an empty list.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The segments of a Sybase ASE database. */
public final class SegmentQueries {
    private SegmentQueries() {
    }

    public static ArrayList<SegmentInfo> listSegments(DatabaseDialect dialect, Connection conn, String database) {
        // Passes null where findSegment passes the name to match.
        return query(dialect, conn, database, null);
    }

    public static SegmentInfo findSegment(DatabaseDialect dialect, Connection conn, String database, String name) {
        return ApiQueries.first(query(dialect, conn, database, name));
    }

    private static ArrayList<SegmentInfo> query(DatabaseDialect dialect, Connection conn, String database, String name) {
        ArrayList<SegmentInfo> segments = new ArrayList<>();
        if (dialect.isSybaseASE()) {
            // A null database reads syssegments in the connection's current database; "sales"
            // gives sales..syssegments. Segments get no schema.
            String table = database == null ? "syssegments" : database + "..syssegments";
            for (Object[] row : ApiQueries.rows(conn, "SELECT name FROM " + table + " WHERE 1 = 1", "name", "name", name)) {
                segments.add(new SegmentInfo(database, null, ApiQueries.text(row[0])));
            }
        }
        return segments;
    }
}
