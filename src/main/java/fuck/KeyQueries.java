/*
 * Lists the names of the symmetric or asymmetric keys of one SQL Server database by querying the
 * matching sys view, and returns an empty list for any other dialect. Each name becomes a key info
 * with the database and a null schema.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** The symmetric and asymmetric keys of a SQL Server database. */
public final class KeyQueries {
    private KeyQueries() {
    }

    public static ArrayList<SymmetricKeyInfo> listSymmetricKeys(DatabaseDialect dialect, Connection conn, String database) {
        ArrayList<SymmetricKeyInfo> keys = new ArrayList<>();
        for (String name : names(dialect, conn, database, "symmetric_keys")) {
            keys.add(new SymmetricKeyInfo(database, null, name));
        }
        return keys;
    }

    public static ArrayList<AsymmetricKeyInfo> listAsymmetricKeys(DatabaseDialect dialect, Connection conn, String database) {
        ArrayList<AsymmetricKeyInfo> keys = new ArrayList<>();
        for (String name : names(dialect, conn, database, "asymmetric_keys")) {
            keys.add(new AsymmetricKeyInfo(database, null, name));
        }
        return keys;
    }

    private static List<String> names(DatabaseDialect dialect, Connection conn, String database, String view) {
        List<String> names = new ArrayList<>();
        if (dialect.isMssql()) {
            // ApiQueries.sys gives the FROM target for the view in that database. Each row holds
            // only the name column, read as text at index 0.
            for (Object[] row : ApiQueries.rows(conn, "SELECT name FROM " + ApiQueries.sys(database, view) + " WHERE 1 = 1", "name")) {
                names.add(ApiQueries.text(row[0]));
            }
        }
        return names;
    }
}
