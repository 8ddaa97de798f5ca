/*
 * Reads an Oracle schema's database links from the catalog. listDatabaseLinkRows returns the raw
 * rows for the links grid, listDatabaseLinks makes a DatabaseLinkInfo from each row's first column
 * for the scripting API, and findDatabaseLink searches that list by name.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Oracle database links. */
public final class DatabaseLinkQueries {
    private DatabaseLinkQueries() {
    }

    /** Rows of (link, user, host, created) of a schema's links; a SYSDBA login reads DBA_DB_LINKS. */
    public static ArrayList listDatabaseLinkRows(DatabaseDialect dialect, Connection conn, String database, String schema, String role) {
        // The view prefix comes from the dialect unless the role is SYSDBA, compared ignoring
        // case, in which case DBA_DB_LINKS is read.
        String view = "SYSDBA".equalsIgnoreCase(role) ? "DBA" : dialect.getPrefix();
        return new ArrayList(CatalogRows.query(conn, "SELECT DB_LINK, USERNAME, HOST, CREATED FROM " + view
                + "_DB_LINKS WHERE OWNER = ? ORDER BY DB_LINK", schema));
    }

    /** The schema's links as the scripting API lists them. */
    public static ArrayList<DatabaseLinkInfo> listDatabaseLinks(DatabaseDialect dialect, Connection conn, String database, String schema,
            String role) {
        ArrayList<DatabaseLinkInfo> links = new ArrayList<>();
        // Any other server gets an empty list, so findDatabaseLink returns null there.
        if (dialect.isOracle()) {
            for (Object row : listDatabaseLinkRows(dialect, conn, database, schema, role)) {
                links.add(new DatabaseLinkInfo(database, schema, ApiQueries.text(((Object[]) row)[0])));
            }
        }
        return links;
    }

    public static DatabaseLinkInfo findDatabaseLink(DatabaseDialect dialect, Connection conn, String database, String schema, String name,
            String role) {
        for (DatabaseLinkInfo link : listDatabaseLinks(dialect, conn, database, schema, role)) {
            // Names must match exactly, case included; with no match the method returns null.
            if (link._name.equals(name)) {
                return link;
            }
        }
        return null;
    }
}
