/*
 * Lists the user-defined CLR assemblies of a SQL Server database, each as an AssemblyInfo with no
 * schema and no method.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The CLR assemblies of a SQL Server database. */
public final class AssemblyQueries {
    private AssemblyQueries() {
    }

    public static ArrayList<AssemblyInfo> listAssemblies(DatabaseDialect dialect, Connection conn, String database) {
        ArrayList<AssemblyInfo> assemblies = new ArrayList<>();
        // Other dialects get an empty list. row[1] is clr_name, which is kept as the assembly
        // class.
        if (dialect.isMssql()) {
            for (Object[] row : ApiQueries.rows(conn, "SELECT name, clr_name FROM " + ApiQueries.sys(database, "assemblies")
                    + " WHERE is_user_defined = 1", "name")) {
                assemblies.add(new AssemblyInfo(database, null, ApiQueries.text(row[0]), ApiQueries.text(row[1]), null));
            }
        }
        return assemblies;
    }
}
