/*
 * Lists the procedural languages of a PostgreSQL database from pg_language, each as a LanguageInfo
 * with a null database and schema; other dialects get an empty list.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The procedural languages of a PostgreSQL database. */
public final class LanguageQueries {
    private LanguageQueries() {
    }

    public static ArrayList<LanguageInfo> listLanguages(DatabaseDialect dialect, Connection conn) {
        ArrayList<LanguageInfo> languages = new ArrayList<>();
        if (dialect.isPostgreSQL()) {
            // Each row holds only the lanname column.
            for (Object[] row : ApiQueries.rows(conn, "SELECT lanname FROM pg_language WHERE 1 = 1", "lanname")) {
                languages.add(new LanguageInfo(null, null, ApiQueries.text(row[0])));
            }
        }
        return languages;
    }
}
