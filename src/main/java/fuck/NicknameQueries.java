/*
 * Reads DB2 nicknames from SYSCAT.NICKNAMES as NicknameInfo objects. query does the reading and
 * returns an empty list for any other dialect. loadNicknames filters the schema's whole list by a
 * pattern, and findNickname takes the first row found for a name.
 */
package fuck;

import java.sql.Connection;
import java.util.List;

/** The nicknames of a DB2 federated schema, with the remote tables they name. */
public final class NicknameQueries {
    private NicknameQueries() {
    }

    /** The schema's nicknames (those like the filter when one is given) as the objects of a DatabaseInfo. */
    public static DatabaseInfo loadNicknames(String filter, DatabaseDialect dialect, Connection conn, String database, String schema,
            boolean sorted) {
        DatabaseInfo info = new DatabaseInfo(database, schema);
        // No name is passed, and the filter is applied here in Java rather than in SQL.
        for (NicknameInfo nickname : query(dialect, conn, database, schema, null)) {
            // The filter is quoted as literal text and each % becomes .*, and the whole name must
            // match. For example, "EMP%" gives \QEMP\E.*\Q\E, which matches EMPLOYEE but not XEMP.
            if (filter == null || nickname._name.matches(java.util.regex.Pattern.quote(filter).replace("%", "\\E.*\\Q"))) {
                info.getObjects().add(nickname);
            }
        }
        return info;
    }

    public static NicknameInfo findNickname(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static List<NicknameInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        List<NicknameInfo> nicknames = new java.util.ArrayList<>();
        if (dialect.isDB2()) {
            // WHERE 1 = 1 is a valid base to which further conditions can be joined with AND.
            for (Object[] row : ApiQueries.rows(conn, "SELECT TABSCHEMA, TABNAME, SERVERNAME, REMOTE_SCHEMA, REMOTE_TABLE FROM SYSCAT.NICKNAMES WHERE 1 = 1",
                    "TABNAME", "TABSCHEMA", schema, "TABNAME", name)) {
                // The server name fills the target-database slot, and the remote schema and table
                // fill the target schema and name. The target type is always 0.
                nicknames.add(new NicknameInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2]),
                        ApiQueries.text(row[3]), ApiQueries.text(row[4]), 0));
            }
        }
        return nicknames;
    }
}
