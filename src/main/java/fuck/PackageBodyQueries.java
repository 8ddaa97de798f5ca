/*
 * Lists an Oracle schema's package bodies and finds one by name with its source. Both public
 * methods go through query, which turns each object ProcedureQueries.listObjects returns for type
 * PACKAGE BODY into a PackageBodyInfo without source. findPackageBody keeps the first match and
 * then fills its source through PackageQueries.source.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The package bodies of an Oracle schema, with their source. */
public final class PackageBodyQueries {
    private PackageBodyQueries() {
    }

    public static ArrayList<PackageBodyInfo> listPackageBodies(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static PackageBodyInfo findPackageBody(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        PackageBodyInfo body = ApiQueries.first(query(dialect, conn, database, schema, name));
        if (body != null) {
            // Reads the source under the schema the matched object reports, not the schema
            // argument.
            body.source = PackageQueries.source(dialect, conn, body._schema, name, "PACKAGE BODY");
        }
        return body;
    }

    private static ArrayList<PackageBodyInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<PackageBodyInfo> bodies = new ArrayList<>();
        for (Object object : ProcedureQueries.listObjects(dialect, conn, database, schema, name, "PACKAGE BODY")) {
            SchemaObjectInfo info = (SchemaObjectInfo) object;
            bodies.add(new PackageBodyInfo(database, info._schema, info._name, null));
        }
        return bodies;
    }
}
