/*
 * Lists or finds the Oracle advanced queues of a schema. Both public methods go through query,
 * which is given a null name for the whole list and a given name for a single lookup.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The advanced queues of an Oracle schema. */
public final class QueueQueries {
    private QueueQueries() {
    }

    public static ArrayList<QueueInfo> listQueues(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static QueueInfo findQueue(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<QueueInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<QueueInfo> list = new ArrayList<>();
        for (Object[] row : ApiQueries.oracle(dialect, conn, "QUEUES", "OWNER", "NAME", schema, name)) {
            // Column 0 is the owner and column 1 the name, matching the OWNER and NAME arguments;
            // database is passed through as given.
            list.add(new QueueInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return list;
    }
}
