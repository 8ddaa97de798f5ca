/*
 * Lists database users for the scripting API and for Informix. getUsers queries informix.sysusers
 * directly, while queryUsers chooses a catalog query by dialect, wraps each name in a UserInfo and
 * tags every result with the requested database and schema. listUsers passes no name and findUser
 * passes one, then takes the first match.
 */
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
        // A filter appends a LIKE placeholder and is bound as its parameter, so SQL wildcards in
        // it apply; rows of usertype G are excluded either way.
        String sql = "select username, usertype, defrole from informix.sysusers where usertype != 'G'"
                + (filter == null ? "" : " and username like ?") + " order by username";
        for (Object[] row : filter == null ? CatalogRows.query(conn, sql) : CatalogRows.query(conn, sql, filter)) {
            UserInfo user = new UserInfo();
            // The name is trimmed of surrounding blanks, so later exact-name comparisons can
            // match; mode keeps the raw usertype.
            user.name = row[0] == null ? null : row[0].toString().trim();
            user.mode = row[1];
            users.add(user);
        }
        return users;
    }

    // the scripting API's users
    /** The users of the server (or database): Informix's, PostgreSQL's logins, Oracle's, MySQL's and SQL Server's principals. */
    public static ArrayList<UserInfo> listUsers(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return queryUsers(dialect, conn, database, schema, null);
    }

    public static UserInfo findUser(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        // Takes the first of the users the name filter left.
        return ApiQueries.first(queryUsers(dialect, conn, database, schema, name));
    }

    private static ArrayList<UserInfo> queryUsers(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<UserInfo> users = new ArrayList<>();
        if (dialect.isInformix()) {
            for (Object user : getUsers(dialect, conn, database, name)) {
                // Informix filters with LIKE, so this exact check keeps only the row with that
                // exact name; e.g. the name a_b would also match axb in SQL.
                if (name == null || name.equals(((UserInfo) user).name)) {
                    users.add((UserInfo) user);
                }
            }
        } else {
            // A dialect matching none of the branches leaves this list empty, so the result is
            // empty rather than an error.
            java.util.List<Object[]> rows = new ArrayList<>();
            if (dialect.isPostgreSQL()) {
                rows = ApiQueries.rows(conn, "SELECT rolname FROM pg_roles WHERE rolcanlogin", "rolname", "rolname", name);
            } else if (dialect.isOracle()) {
                rows = ApiQueries.rows(conn, "SELECT USERNAME FROM ALL_USERS WHERE 1 = 1", "USERNAME", "USERNAME", name);
            } else if (dialect.isMySQL()) {
                rows = ApiQueries.rows(conn, "SELECT DISTINCT User FROM mysql.user WHERE 1 = 1", "User", "User", name);
            } else if (dialect.isMssql()) {
                // The principals view is qualified by the database, and the type list keeps only
                // the principal kinds given here.
                rows = ApiQueries.rows(conn, "SELECT name FROM " + ApiQueries.sys(database, "database_principals")
                        + " WHERE type IN ('S', 'U', 'G', 'E', 'X')", "name", "name", name);
            }
            for (Object[] row : rows) {
                UserInfo user = new UserInfo();
                user.name = ApiQueries.text(row[0]);
                users.add(user);
            }
        }
        // Results from either branch carry the requested database and schema for the scripting
        // API's objects.
        for (UserInfo user : users) {
            user._database = database;
            user._schema = schema;
        }
        return users;
    }
}
