/*
 * Lists the Oracle dimensions of a schema as DimensionInfo, or finds one by name. Both go through
 * query, and listDimensions passes null as the name.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The dimensions of an Oracle schema. */
public final class DimensionQueries {
    private DimensionQueries() {
    }

    public static ArrayList<DimensionInfo> listDimensions(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static DimensionInfo findDimension(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<DimensionInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        ArrayList<DimensionInfo> list = new ArrayList<>();
        // The columns are asked for as OWNER then DIMENSION_NAME, so row[0] becomes the schema and
        // row[1] the name, and the database passed in is set on every result.
        for (Object[] row : ApiQueries.oracle(dialect, conn, "DIMENSIONS", "OWNER", "DIMENSION_NAME", schema, name)) {
            list.add(new DimensionInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
        }
        return list;
    }
}
