/*
 * Turns the Role objects RoleLoader reads into RoleInfo entries labelled with the caller's
 * database and schema. Only the name carries over, so the details of each RoleInfo stay unset.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The roles of a server, read by the role loader. */
public final class RoleQueries {
    private RoleQueries() {
    }

    public static ArrayList<RoleInfo> listRoles(DatabaseDialect dialect, Connection conn, String database, String schema) {
        ArrayList<RoleInfo> roles = new ArrayList<>();
        for (Object role : RoleLoader.loadRoles(dialect, conn)) {
            // The cast throws ClassCastException if the loader returns anything other than a Role.
            roles.add(new RoleInfo(database, schema, ((Role) role)._name));
        }
        return roles;
    }

    public static RoleInfo findRole(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        Role role = RoleLoader.loadRole(dialect, conn, name);
        // No role of that name gives null rather than an empty RoleInfo.
        return role == null ? null : new RoleInfo(database, schema, role._name);
    }
}
