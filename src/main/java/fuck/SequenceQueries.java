/*
 * Reads sequences into SequenceInfo objects, from Oracle's _SEQUENCES view under the dialect's
 * prefix or from information_schema.sequences for other dialects. Both queries return the same
 * nine columns in the same order, so one loop maps either. listSequences passes a null name, while
 * findSequence passes the name and keeps ApiQueries.first of the result.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Sequences with their settings: Oracle's dictionary, the information schema elsewhere. */
public final class SequenceQueries {
    private SequenceQueries() {
    }

    public static ArrayList<SequenceInfo> listSequences(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static SequenceInfo findSequence(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<SequenceInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        List<Object[]> rows;
        if (dialect.isOracle()) {
            // On Oracle, LAST_NUMBER stands where start_value is elsewhere, so startValue holds
            // the last number. CYCLE_FLAG is turned into YES or NO to match the information
            // schema's cycle_option.
            rows = ApiQueries.rows(conn, "SELECT SEQUENCE_OWNER, SEQUENCE_NAME, LAST_NUMBER, INCREMENT_BY, MIN_VALUE, MAX_VALUE,"
                    + " CASE CYCLE_FLAG WHEN 'Y' THEN 'YES' ELSE 'NO' END, CACHE_SIZE, ORDER_FLAG FROM " + dialect.getPrefix()
                    + "_SEQUENCES WHERE 1 = 1", "SEQUENCE_NAME", "SEQUENCE_OWNER", schema, "SEQUENCE_NAME", name);
        } else {
            // The two NULL columns keep the column count equal to Oracle's; the information schema
            // query reads no cache or order setting.
            rows = ApiQueries.rows(conn, "SELECT sequence_schema, sequence_name, start_value, increment, minimum_value, maximum_value,"
                    + " cycle_option, NULL, NULL FROM information_schema.sequences WHERE 1 = 1", "sequence_name",
                    "sequence_schema", schema, "sequence_name", name);
        }
        ArrayList<SequenceInfo> sequences = new ArrayList<>();
        for (Object[] row : rows) {
            // The database comes from the argument and the schema from each row; cycle is true
            // only for the text YES, and ordered only for Y.
            sequences.add(new SequenceInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2]),
                    ApiQueries.text(row[3]), ApiQueries.text(row[4]), ApiQueries.text(row[5]), "YES".equals(ApiQueries.text(row[6])),
                    ApiQueries.text(row[7]), "Y".equals(ApiQueries.text(row[8]))));
        }
        return sequences;
    }
}
