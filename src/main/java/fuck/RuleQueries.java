/*
 * Reads rule definitions from pg_rules on PostgreSQL, or from sys.objects joined with
 * sys.sql_modules on SQL Server, and maps each row to a RuleInfo. listRules and findRule share one
 * query method: listRules passes a null name, and findRule passes one and keeps what
 * ApiQueries.first picks from the result.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/** Rules: PostgreSQL's rewrite rules on tables and SQL Server's bound rules, with their text. */
public final class RuleQueries {
    private RuleQueries() {
    }

    public static ArrayList<RuleInfo> listRules(DatabaseDialect dialect, Connection conn, String database, String schema) {
        return query(dialect, conn, database, schema, null);
    }

    public static RuleInfo findRule(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        return ApiQueries.first(query(dialect, conn, database, schema, name));
    }

    private static ArrayList<RuleInfo> query(DatabaseDialect dialect, Connection conn, String database, String schema, String name) {
        // Starts empty so that any other dialect falls through to an empty list and findRule gets
        // nothing to pick from.
        List<Object[]> rows = new ArrayList<>();
        if (dialect.isPostgreSQL()) {
            // The column names after the SQL follow the same pattern in both branches: the rule's
            // name column, then column and value pairs for the schema and the name.
            rows = ApiQueries.rows(conn, "SELECT schemaname, rulename, tablename, definition FROM pg_rules WHERE 1 = 1", "rulename",
                    "schemaname", schema, "rulename", name);
        } else if (dialect.isMssql()) {
            // Bound rules are objects of type 'R' and are not tied to a table here, so the third
            // column is NULL to keep the same four-column shape as the PostgreSQL query.
            rows = ApiQueries.rows(conn, "SELECT SCHEMA_NAME(o.schema_id), o.name, NULL, m.definition FROM " + ApiQueries.sys(database, "objects")
                    + " o JOIN " + ApiQueries.sys(database, "sql_modules") + " m ON m.object_id = o.object_id WHERE o.type = 'R'",
                    "o.name", "SCHEMA_NAME(o.schema_id)", schema, "o.name", name);
        }
        ArrayList<RuleInfo> rules = new ArrayList<>();
        for (Object[] row : rows) {
            // Both queries return schema, name, table and definition in that order, which these
            // indexes rely on; the database comes from the caller, not from the row.
            rules.add(new RuleInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1]), ApiQueries.text(row[2]), ApiQueries.text(row[3])));
        }
        return rules;
    }
}
