/*
 * Lists or finds Oracle Java sources through the shared object listing, filtered by the JAVA
 * SOURCE type, and wraps each result as a JavaSourceInfo.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The Java sources of an Oracle schema. */
public final class JavaSourceQueries {
    private JavaSourceQueries() {
    }

    public static ArrayList<JavaSourceInfo> listJavaSources(DatabaseDialect dialect, Connection conn, String database, String schema) {
        // Passes a null name, where findJavaSource passes the name to match.
        return query(dialect, conn, database, schema, null);
    }

    public static JavaSourceInfo findJavaSource(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<JavaSourceInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<JavaSourceInfo> list = new ArrayList<>();
        for (Object object : ProcedureQueries.listObjects(dialect, conn, database, schema, name, "JAVA SOURCE")) {
            // The cast assumes every listed object is a SchemaObjectInfo; any other type throws
            // ClassCastException.
            SchemaObjectInfo info = (SchemaObjectInfo) object;
            // Only the caller's database is reused; schema and name are taken from the row.
            list.add(new JavaSourceInfo(database, info._schema, info._name));
        }
        return list;
    }
}
