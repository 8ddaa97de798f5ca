package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Informix users. */
public final class UserQueries {
    private UserQueries() {
    }

    /** The database's users that are not groups (informix.sysusers), optionally those named like the filter. */
    public static ArrayList getUsers(DatabaseDialect dialect, Connection conn, String database, String filter) {
        ArrayList users = new ArrayList();
        String sql = "select username, usertype, defrole from informix.sysusers where usertype != 'G'"
                + (filter == null ? "" : " and username like ?") + " order by username";
        for (Object[] row : filter == null ? CatalogRows.query(conn, sql) : CatalogRows.query(conn, sql, filter)) {
            UserInfo user = new UserInfo();
            user.name = row[0] == null ? null : row[0].toString().trim();
            user.mode = row[1];
            users.add(user);
        }
        return users;
    }
}
