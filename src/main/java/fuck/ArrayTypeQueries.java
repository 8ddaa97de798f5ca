/*
 * Lists array types: Oracle varying arrays from the _COLL_TYPES view under the dialect's prefix,
 * and DB2 types of metatype 'A' from SYSCAT.DATATYPES. Both public methods go through query.
 * Listing passes no name; finding passes one and keeps the first row through ApiQueries.first.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Array types: Oracle VARRAYs and DB2 array types. */
public final class ArrayTypeQueries {
    private ArrayTypeQueries() {
    }

    public static ArrayList<ArrayTypeInfo> listArrayTypes(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static ArrayTypeInfo findArrayType(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<ArrayTypeInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        List<Object[]> rows = new ArrayList<>();
        // Any other dialect leaves rows empty, so the result is an empty list rather than an
        // error.
        if (dialect.isOracle()) {
            rows = ApiQueries.rows(conn, "SELECT OWNER, TYPE_NAME FROM " + dialect.getPrefix() + "_COLL_TYPES WHERE COLL_TYPE = 'VARYING ARRAY'",
                    "TYPE_NAME", "OWNER", schema, "TYPE_NAME", name);
        } else if (dialect.isDB2()) {
            rows = ApiQueries.rows(conn, "SELECT TYPESCHEMA, TYPENAME FROM SYSCAT.DATATYPES WHERE METATYPE = 'A'",
                    "TYPENAME", "TYPESCHEMA", schema, "TYPENAME", name);
        }
        ArrayList<ArrayTypeInfo> types = new ArrayList<>();
        for (Object[] row : rows) {
            // Columns come back in SELECT order, schema first and then type name; the database is
            // the caller's, not read from the row.
            types.add(new ArrayTypeInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return types;
    }
}
