/*
 * Picks a member query by dialect and returns its rows, each an Object[] whose first column is a
 * member's name. Each base SELECT ends in WHERE 1 = 1 and is passed with column names and the role
 * name to ApiQueries.rows.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** The members of a role on SQL Server (Azure), Informix and Sybase ASE. */
public final class RoleDetailQueries {
    private RoleDetailQueries() {
    }

    public static List<Object[]> loadRoleDetails(DatabaseDialect dialect, Connection conn, String database, String name) {
        // SQL Server is tested first and goes through roleMembers instead of a raw SELECT.
        if (dialect.isMssql()) {
            return ApiQueries.roleMembers(conn, database, "m", "r", name);
        }
        if (dialect.isInformix()) {
            return ApiQueries.rows(conn, "SELECT grantee FROM sysroleauth WHERE 1 = 1", "grantee", "rolename", name);
        }
        if (dialect.isSybaseASE()) {
            return ApiQueries.rows(conn, "SELECT l.name FROM master..sysloginroles lr JOIN master..syslogins l ON l.suid = lr.suid"
                    + " JOIN master..syssrvroles r ON r.srid = lr.srid WHERE 1 = 1", "l.name", "r.name", name);
        }
        // Any other dialect gets an empty list, never null, so callers can loop over the result
        // without a check.
        return new ArrayList<>();
    }
}
