package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** SQL Server catalog lists. */
public final class SqlServerQueries {
    private SqlServerQueries() {
    }

    /** Rows of (name, created, compatibility level) of master.dbo.sysdatabases. */
    public static ArrayList getDatabaseList(DatabaseDialect dialect, Connection conn) {
        return new ArrayList(CatalogRows.query(conn, "SELECT name, crdate, cmptlevel FROM master.dbo.sysdatabases ORDER BY name"));
    }
}
