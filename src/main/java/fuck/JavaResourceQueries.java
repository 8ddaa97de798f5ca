/*
 * Lists or finds Oracle Java resources by running the shared object listing with the JAVA RESOURCE
 * type and wrapping each row again as a JavaResourceInfo.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The Java resources of an Oracle schema. */
public final class JavaResourceQueries {
    private JavaResourceQueries() {
    }

    public static ArrayList<JavaResourceInfo> listJavaResources(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static JavaResourceInfo findJavaResource(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<JavaResourceInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<JavaResourceInfo> list = new ArrayList<>();
        for (Object object : ProcedureQueries.listObjects(dialect, conn, database, schema, name, "JAVA RESOURCE")) {
            // Every listed object is cast to SchemaObjectInfo; a row of another type throws
            // ClassCastException.
            SchemaObjectInfo info = (SchemaObjectInfo) object;
            // The database comes from the caller, but schema and name come from each listed row.
            list.add(new JavaResourceInfo(database, info._schema, info._name));
        }
        return list;
    }
}
