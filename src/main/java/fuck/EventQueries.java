/*
 * Queries information_schema.EVENTS only for MySQL dialects and turns each row into an EventInfo;
 * any other dialect gets an empty list. findEvent runs the same query for one name and takes its
 * first result.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The scheduled events of a MySQL database. */
public final class EventQueries {
    private EventQueries() {
    }

    /** The events of the database (or of the schema when given), those of the name when one is given. */
    public static ArrayList<EventInfo> listEvents(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<EventInfo> events = new ArrayList<>();
        if (dialect.isMySQL()) {
            // For a recurring event the schedule is the interval, e.g. "EVERY 1 DAY". For a
            // one-time event the interval is NULL, so the CONCAT is NULL and COALESCE falls to "AT
            // '...'" around EXECUTE_AT.
            for (Object[] row : ApiQueries.rows(conn, "SELECT EVENT_SCHEMA, EVENT_NAME, COALESCE(CONCAT('EVERY ', INTERVAL_VALUE, ' ', INTERVAL_FIELD),"
                    + " CONCAT('AT ''', EXECUTE_AT, '''')), STATUS, EVENT_DEFINITION, EVENT_COMMENT FROM information_schema.EVENTS WHERE 1 = 1",
                    "EVENT_NAME", "EVENT_SCHEMA", schema == null ? database : schema, "EVENT_NAME", name)) {
                String status = ApiQueries.text(row[3]);
                // The database argument becomes the event's database, while the row's EVENT_SCHEMA
                // becomes its schema.
                events.add(new EventInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2]), status,
                        ApiQueries.text(row[4]), "ENABLED".equals(status), ApiQueries.text(row[5])));
            }
        }
        return events;
    }

    public static EventInfo findEvent(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(listEvents(dialect, conn, database, schema, name));
    }
}
