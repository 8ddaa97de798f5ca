package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Oracle database links. */
public final class DatabaseLinkQueries {
    private DatabaseLinkQueries() {
    }

    /** Rows of (link, user, host, created) of a schema's links; a SYSDBA login reads DBA_DB_LINKS. */
    public static ArrayList listDatabaseLinks(DatabaseDialect dialect, Connection conn, String database, String schema, String role) {
        String view = "SYSDBA".equalsIgnoreCase(role) ? "DBA" : dialect.getPrefix();
        return new ArrayList(CatalogRows.query(conn, "SELECT DB_LINK, USERNAME, HOST, CREATED FROM " + view
                + "_DB_LINKS WHERE OWNER = ? ORDER BY DB_LINK", schema));
    }
}
