/*
 * Builds one privilege record per object a grantee has rights on, for one kind of object. Catalog
 * rows are grouped by schema.name in first-seen order. An object that appears in several rows gets
 * a single ColumnSpec whose privileges are set row by row. DB2-family servers return one row per
 * object with a column per privilege, and the other servers return one row per privilege.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The privileges a grantee holds on the objects of one kind, one privilege record
 * ({@link ColumnSpec}) an object: DB2 reads SYSCAT.TABAUTH / ROUTINEAUTH ('Y' granted, 'G' with
 * grant option), other servers information_schema.table_privileges / routine_privileges.
 */
public final class ObjectLister {
    private ObjectLister() {
    }

    /**
     * @param kind "Tables", "Views", "Procedures" or "Functions"
     * @param grantee the user or role whose privileges are listed
     */
    public static ArrayList listObjectColumns(DatabaseDialect dialect, Connection conn, String database, String kind, String grantee,
            int browseMode) {
        // Only the exact strings "Procedures" and "Functions" select the routine queries; any
        // other kind reads table privileges.
        boolean routines = kind.equals("Procedures") || kind.equals("Functions");
        Map<String, ColumnSpec> specs = new LinkedHashMap<>();
        if (dialect.isDB2() || dialect.isDB2iSeries() || dialect.isDB2zOS()) {
            String sql = routines
                    ? "SELECT SCHEMA, SPECIFICNAME, EXECUTEAUTH FROM SYSCAT.ROUTINEAUTH WHERE GRANTEE = ? AND ROUTINETYPE = ?"
                    : "SELECT TABSCHEMA, TABNAME, CONTROLAUTH, ALTERAUTH, DELETEAUTH, INDEXAUTH, INSERTAUTH, REFAUTH, SELECTAUTH, UPDATEAUTH"
                            + " FROM SYSCAT.TABAUTH WHERE GRANTEE = ?";
            // Privilege names line up with the auth columns from the third column on:
            // privileges[i] reads row[i + 2].
            String[] privileges = routines ? new String[] {"execute"}
                    : new String[] {"control", "alter", "delete", "index", "insert", "references", "select", "update"};
            // The routine query takes a second parameter matched against ROUTINETYPE: P for
            // procedures, F for functions.
            for (Object[] row : routines ? CatalogRows.query(conn, sql, grantee, kind.equals("Procedures") ? "P" : "F")
                    : CatalogRows.query(conn, sql, grantee)) {
                ColumnSpec spec = spec(specs, row, kind, grantee, browseMode);
                for (int i = 0; i < privileges.length; i++) {
                    // A null auth counts as N. G maps to level 2, Y to 1, and anything else to 0;
                    // for example, SELECTAUTH 'G' gives select level 2.
                    String auth = row[i + 2] == null ? "N" : row[i + 2].toString().trim();
                    spec.setPrivilege(privileges[i], auth.equals("G") ? 2 : auth.equals("Y") ? 1 : 0);
                }
            }
        } else {
            String sql = routines
                    ? "SELECT p.routine_schema, p.routine_name, p.privilege_type, p.is_grantable FROM information_schema.routine_privileges p"
                            + " JOIN information_schema.routines r ON r.specific_schema = p.specific_schema AND r.specific_name = p.specific_name"
                            + " WHERE p.grantee = ? AND r.routine_type = ?"
                    : "SELECT table_schema, table_name, privilege_type, is_grantable FROM information_schema.table_privileges WHERE grantee = ?";
            // The routine query's second parameter is matched against routine_type, as PROCEDURE
            // or FUNCTION.
            for (Object[] row : routines ? CatalogRows.query(conn, sql, grantee, kind.equals("Procedures") ? "PROCEDURE" : "FUNCTION")
                    : CatalogRows.query(conn, sql, grantee)) {
                ColumnSpec spec = spec(specs, row, kind, grantee, browseMode);
                // Privilege types are lower-cased and only the listed names are set. A row with
                // another type, e.g. TRIGGER, still creates the object's record but sets nothing.
                // is_grantable "YES" gives level 2, and anything else gives 1.
                String privilege = row[2].toString().toLowerCase();
                if (privilege.matches("execute|alter|delete|index|insert|references|select|update")) {
                    spec.setPrivilege(privilege, "YES".equals(row[3]) ? 2 : 1);
                }
            }
        }
        // Records come out in the order their objects were first seen.
        return new ArrayList(specs.values());
    }

    private static ColumnSpec spec(Map<String, ColumnSpec> specs, Object[] row, String kind, String grantee, int browseMode) {
        // Schema and name are trimmed before keying, so padded values share a record. A null
        // schema yields the key "null." followed by the name.
        String schema = row[0] == null ? null : row[0].toString().trim();
        String name = row[1].toString().trim();
        return specs.computeIfAbsent(schema + "." + name, k -> new ColumnSpec(name, schema, kind, grantee, browseMode));
    }
}
