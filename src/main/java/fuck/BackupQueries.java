package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Netezza backup history. */
public final class BackupQueries {
    private BackupQueries() {
    }

    /** Rows of (operation id, backup set, database) from _v_backup_history, optionally of one database. */
    public static ArrayList listBackups(DatabaseDialect dialect, Connection conn, String database, boolean newestFirst) {
        String sql = "SELECT oppid, backupset, dbnameorig FROM _v_backup_history"
                + (database == null ? "" : " WHERE dbnameorig = ?") + " ORDER BY dbnameorig" + (newestFirst ? ", oppid DESC" : "");
        return new ArrayList(database == null ? CatalogRows.query(conn, sql) : CatalogRows.query(conn, sql, database));
    }
}
