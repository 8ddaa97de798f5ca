package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** What SQL Server (Azure) and Informix add to a user: the roles it belongs to, or its table permissions. */
public final class UserDetailQueries {
    private UserDetailQueries() {
    }

    public static List<Object[]> loadUserDetails(DatabaseDialect dialect, Connection conn, String database, String name) {
        if (dialect.isMssql()) {
            return ApiQueries.roleMembers(conn, database, "r", "m", name);
        }
        if (dialect.isInformix()) {
            return ApiQueries.rows(conn, "SELECT t.tabname, a.tabauth FROM systabauth a JOIN systables t ON t.tabid = a.tabid WHERE 1 = 1",
                    "t.tabname", "a.grantee", name);
        }
        return new ArrayList<>();
    }
}
