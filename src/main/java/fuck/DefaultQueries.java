/*
 * Picks a catalog query by dialect and turns each result row into a DefaultInfo. findDefault runs
 * the same query with a name filter and returns ApiQueries.first of that list, while listDefaults
 * leaves the name null. Dialects other than SQL Server and Sybase ASE get an empty list.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** The bound defaults (CREATE DEFAULT) of SQL Server and Sybase ASE databases, with their text. */
public final class DefaultQueries {
    private DefaultQueries() {
    }

    public static ArrayList<DefaultInfo> listDefaults(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static DefaultInfo findDefault(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<DefaultInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        List<Object[]> rows = new ArrayList<>();
        if (dialect.isMssql()) {
            // On SQL Server, type 'D' with parent_object_id 0 keeps standalone CREATE DEFAULT
            // objects apart from column default constraints. The trailing arguments give the order
            // column and the schema and name filters that ApiQueries.rows applies.
            rows = ApiQueries.rows(conn, "SELECT SCHEMA_NAME(o.schema_id), o.name, m.definition FROM " + ApiQueries.sys(database, "objects")
                    + " o JOIN " + ApiQueries.sys(database, "sql_modules") + " m ON m.object_id = o.object_id WHERE o.type = 'D' AND o.parent_object_id = 0",
                    "o.name", "SCHEMA_NAME(o.schema_id)", schema, "o.name", name);
        } else if (dialect.isSybaseASE()) {
            // The LEFT JOIN keeps a default that has no syscomments row, and only the row with
            // colid 1 supplies its text.
            rows = ApiQueries.rows(conn, "SELECT user_name(o.uid), o.name, c.text FROM sysobjects o LEFT JOIN syscomments c ON c.id = o.id AND c.colid = 1"
                    + " WHERE o.type = 'D'", "o.name", "user_name(o.uid)", schema, "o.name", name);
        }
        ArrayList<DefaultInfo> defaults = new ArrayList<>();
        for (Object[] row : rows) {
            // The row columns are schema, name and text, in select order; the database comes from
            // the argument and not from the row.
            defaults.add(new DefaultInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2])));
        }
        return defaults;
    }
}
