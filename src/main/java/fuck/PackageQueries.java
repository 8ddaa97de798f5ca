/*
 * Lists a schema's packages and finds one by name with its Oracle source. On DB2, listPackages
 * first reads SYSCAT.PACKAGES and then, on every dialect, appends the objects
 * ProcedureQueries.listObjects returns for type PACKAGE. findPackage scans that list and fills
 * source only on the match. source joins the TEXT rows of the dialect-prefixed _SOURCE view,
 * passing owner, name and type to ApiQueries.rows.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Packages: Oracle's package specifications with their source, DB2's packages. */
public final class PackageQueries {
    private PackageQueries() {
    }

    public static ArrayList<PackageInfo> listPackages(DatabaseDialect dialect, Connection conn, String database, String schema) {
        ArrayList<PackageInfo> packages = new ArrayList<>();
        if (dialect.isDB2()) {
            for (Object[] row : ApiQueries.rows(conn, "SELECT PKGSCHEMA, PKGNAME FROM SYSCAT.PACKAGES WHERE 1 = 1", "PKGNAME", "PKGSCHEMA", schema)) {
                packages.add(new PackageInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), null));
            }
        }
        for (Object object : ProcedureQueries.listObjects(dialect, conn, database, schema, null, "PACKAGE")) {
            SchemaObjectInfo info = (SchemaObjectInfo) object;
            packages.add(new PackageInfo(database, info._schema, info._name, null));
        }
        return packages;
    }

    /** The package with its source on Oracle. */
    public static PackageInfo findPackage(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        // Takes the first package whose _name equals name exactly, case included; null when none
        // does.
        for (PackageInfo info : listPackages(dialect, conn, database, schema)) {
            if (info._name.equals(name)) {
                // Passes the package's own schema, so the lookup uses the owner the row reported.
                info.source = source(dialect, conn, info._schema, name, "PACKAGE");
                return info;
            }
        }
        return null;
    }

    /** The lines of an Oracle object's source (ALL_SOURCE), joined; null on other servers. */
    static String source(DatabaseDialect dialect, Connection conn, String schema, String name, String type) {
        // Other dialects get null rather than an empty string.
        if (!dialect.isOracle()) {
            return null;
        }
        List<Object[]> lines = ApiQueries.rows(conn, "SELECT TEXT FROM " + dialect.getPrefix() + "_SOURCE WHERE 1 = 1", "LINE",
                "OWNER", schema, "NAME", name, "TYPE", type);
        StringBuilder text = new StringBuilder();
        for (Object[] line : lines) {
            // Lines are joined with nothing between them, so any line breaks come from the TEXT
            // values themselves.
            text.append(line[0]);
        }
        return text.toString();
    }
}
