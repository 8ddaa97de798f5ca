/*
 * Lists the databases, schemas and folder objects of a connection for the schema tree, logging any
 * SQLException and returning what was gathered so far. listObjects first asks catalogQuery for
 * dialect-specific SQL; PostgreSQL-compatible and MySQL servers get SQL for their folders. Any
 * kind without SQL falls back to java.sql.DatabaseMetaData, and indexes and triggers there take a
 * second pass over tables or TriggerLoader. Every object row is a three-string array {schema,
 * name, table}, where table is filled only for indexes and triggers.
 */
package fuck;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Catalog lists of the schema tree: databases, schemas and the objects of a folder, each row as
 * {schema, name, table}. PostgreSQL and MySQL/MariaDB read their catalogs; other servers go through
 * the JDBC driver's metadata.
 */
public final class DatabaseQueries {
    private static final Logger log = Logger.getLogger(DatabaseQueries.class);

    private DatabaseQueries() {
    }

    /** Whether the column type keeps the time zone of its values (timestamptz, datetimeoffset...). */
    public static boolean isTimeZoneType(DatabaseDialect dialect, String type) {
        // Lower-cases first, so "TIMESTAMP WITH TIME ZONE" matches through "time zone", and
        // "TIMESTAMPTZ" matches the exact names.
        String t = type.toLowerCase();
        return t.contains("time zone") || t.equals("timestamptz") || t.equals("timetz") || t.equals("datetimeoffset");
    }

    public static ArrayList<String> listDatabases(DatabaseDialect dialect, Connection conn) {
        ArrayList<String> names = new ArrayList<>();
        try {
            // Reads as PostgreSQL OR (catalog set AND not MySQL): in either case only the
            // connection's current database is listed. MySQL, and drivers with no current catalog,
            // fall through to the full catalog list.
            if (dialect.isPostgreSqlCompatible() || conn.getCatalog() != null && !dialect.isMySQL()) {
                names.add(conn.getCatalog());
                return names;
            }
            try (ResultSet rs = conn.getMetaData().getCatalogs()) {
                while (rs.next()) {
                    names.add(rs.getString(1));
                }
            }
            // Worked case: "jdbc:sqlite:/data/app.db" finds the colon after "jdbc:sqlite", keeps
            // "/data/app.db", and yields "app.db". A Derby URL "jdbc:derby:/db/sample;create=true"
            // drops the text after ';' and yields "sample".
            if (names.isEmpty()) {
                // a driver naming no catalog (SQLite, Derby) has one database: it is named after its file
                String url = conn.getMetaData().getURL();
                names.add(new java.io.File(url.substring(url.indexOf(':', "jdbc:".length()) + 1).split(";")[0]).getName());
            }
        } catch (SQLException e) {
            // On failure the caller gets whatever names were read before the error, possibly none.
            log.error(e);
        }
        return names;
    }

    public static ArrayList<String> listSchemas(DatabaseDialect dialect, Connection conn, String database) {
        ArrayList<String> names = new ArrayList<>();
        // With a null database, MySQL falls through to the driver's schema list.
        if (dialect.isMySQL() && database != null) {
            // a MySQL database has no schemas: it stands as its own one
            names.add(database);
            return names;
        }
        try (ResultSet rs = conn.getMetaData().getSchemas()) {
            while (rs.next()) {
                String name = rs.getString(1);
                // Hides PostgreSQL's internal TOAST and temporary schemas; the prefix test also
                // catches names such as pg_toast_temp_1.
                if (!name.startsWith("pg_toast") && !name.startsWith("pg_temp")) {
                    names.add(name);
                }
            }
        } catch (SQLException e) {
            log.error(e);
        }
        return names;
    }

    /** The objects of one kind in a schema (or, without schemas, in the database). */
    public static List<String[]> listObjects(DatabaseDialect dialect, Connection conn, String database, String schema,
            ObjectType kind) {
        List<String[]> rows = new ArrayList<>();
        // With catalog SQL present, its rows are returned even when empty; there is no fallback to
        // metadata for that kind.
        String sql = catalogQuery(dialect, kind);
        try {
            if (sql != null) {
                try (PreparedStatement st = conn.prepareStatement(sql)) {
                    // The MySQL SQL filters on table_schema and similar columns, which hold the
                    // database name, so MySQL binds the database here and every other dialect
                    // binds the schema.
                    st.setString(1, dialect.isMySQL() ? database : schema);
                    try (ResultSet rs = st.executeQuery()) {
                        while (rs.next()) {
                            rows.add(new String[] {rs.getString(1), rs.getString(2), rs.getString(3)});
                        }
                    }
                }
                return rows;
            }
            DatabaseMetaData md = conn.getMetaData();
            // Dialects with schemas pass a null catalog, which matches any catalog, while
            // schemaless dialects narrow by the database instead.
            String catalog = dialect.isSchemaSupported() ? null : database;
            switch (kind) {
                case Functions:
                    try (ResultSet rs = md.getFunctions(catalog, schema, "%")) {
                        while (rs.next()) {
                            rows.add(new String[] {rs.getString(2), rs.getString(3), null});
                        }
                    }
                    break;
                case Procedures:
                    try (ResultSet rs = md.getProcedures(catalog, schema, "%")) {
                        while (rs.next()) {
                            rows.add(new String[] {rs.getString(2), rs.getString(3), null});
                        }
                    }
                    break;
                case Indexes:
                    // Lists the tables first through this same method, then asks for each table's
                    // indexes. Only dialects without catalog SQL reach this branch, so the
                    // recursion also runs on metadata.
                    for (String[] table : listObjects(dialect, conn, database, schema, ObjectType.Tables)) {
                        try (ResultSet rs = md.getIndexInfo(catalog, table[0], table[1], false, true)) {
                            Set<String> seen = new HashSet<>();
                            while (rs.next()) {
                                // Column 6 is INDEX_NAME and is null on statistics rows. The
                                // per-table set keeps one row for a multi-column index, which the
                                // driver reports once per column: an index on (a, b) yields one
                                // entry.
                                if (rs.getString(6) != null && seen.add(rs.getString(6))) {
                                    rows.add(new String[] {table[0], rs.getString(6), table[1]});
                                }
                            }
                        }
                    }
                    break;
                case Triggers:
                    // TriggerLoader returns untyped objects; each is cast to TriggerInfo, and its
                    // table name fills the third slot.
                    for (Object trigger : TriggerLoader.listTriggers(dialect, conn, database, schema, null, null)) {
                        TriggerInfo t = (TriggerInfo) trigger;
                        rows.add(new String[] {t.tableSchema, t._name, t.tableName});
                    }
                    break;
                default:
                    // Views, SystemTables, SystemViews and Synonyms map to their JDBC table types,
                    // and any other kind reaching here asks for "TABLE".
                    String type = kind == ObjectType.Views ? "VIEW" : kind == ObjectType.SystemTables ? "SYSTEM TABLE"
                            : kind == ObjectType.SystemViews ? "SYSTEM VIEW" : kind == ObjectType.Synonyms ? "SYNONYM" : "TABLE";
                    try (ResultSet rs = md.getTables(catalog, schema, "%", new String[] {type})) {
                        while (rs.next()) {
                            rows.add(new String[] {rs.getString(2), rs.getString(3), null});
                        }
                    }
            }
        } catch (SQLException e) {
            log.error(e);
        }
        return rows;
    }

    /** Catalog SQL of a folder, taking the schema (MySQL: the database) as its one parameter. */
    static String catalogQuery(DatabaseDialect dialect, ObjectType kind) {
        // Each query has one '?' for the schema, and null means "use JDBC metadata"; for
        // PostgreSQL that includes the system folders and synonyms.
        if (dialect.isPostgreSqlCompatible()) {
            switch (kind) {
                case Tables:
                    return "SELECT schemaname, tablename, NULL FROM pg_catalog.pg_tables WHERE schemaname = ? ORDER BY tablename";
                case Views:
                    return "SELECT schemaname, viewname, NULL FROM pg_catalog.pg_views WHERE schemaname = ? ORDER BY viewname";
                case Indexes:
                    return "SELECT schemaname, indexname, tablename FROM pg_catalog.pg_indexes WHERE schemaname = ? ORDER BY indexname";
                case Functions:
                case Procedures:
                    // Functions and procedures share pg_proc and differ only by prokind, 'f' or
                    // 'p'.
                    return "SELECT n.nspname, p.proname, NULL FROM pg_catalog.pg_proc p JOIN pg_catalog.pg_namespace n"
                            + " ON n.oid = p.pronamespace WHERE n.nspname = ? AND p.prokind = '"
                            + (kind == ObjectType.Functions ? "f" : "p") + "' ORDER BY p.proname";
                case Triggers:
                    // DISTINCT because information_schema.triggers has one row per triggering
                    // event, so a trigger on INSERT and UPDATE would otherwise appear twice.
                    return "SELECT DISTINCT trigger_schema, trigger_name, event_object_table FROM information_schema.triggers"
                            + " WHERE trigger_schema = ? ORDER BY trigger_name";
                default:
                    return null;
            }
        }
        if (dialect.isMySQL()) {
            switch (kind) {
                case Tables:
                case Views:
                    return "SELECT table_schema, table_name, NULL FROM information_schema.tables WHERE table_schema = ? AND table_type "
                            + (kind == ObjectType.Tables ? "= 'BASE TABLE'" : "= 'VIEW'") + " ORDER BY table_name";
                case Indexes:
                    // DISTINCT because information_schema.statistics has one row per index column.
                    return "SELECT DISTINCT table_schema, index_name, table_name FROM information_schema.statistics"
                            + " WHERE table_schema = ? ORDER BY index_name";
                case Functions:
                case Procedures:
                    return "SELECT routine_schema, routine_name, NULL FROM information_schema.routines WHERE routine_schema = ?"
                            + " AND routine_type = '" + (kind == ObjectType.Functions ? "FUNCTION" : "PROCEDURE") + "' ORDER BY routine_name";
                case Triggers:
                    return "SELECT trigger_schema, trigger_name, event_object_table FROM information_schema.triggers"
                            + " WHERE trigger_schema = ? ORDER BY trigger_name";
                case Events:
                    return "SELECT event_schema, event_name, NULL FROM information_schema.events WHERE event_schema = ? ORDER BY event_name";
                default:
                    return null;
            }
        }
        // Servers that are neither PostgreSQL-compatible nor MySQL always take the metadata path.
        return null;
    }

    /** The data type names a script may use: those the program knows, sorted; no connection is opened. */
    public static ArrayList<String> listDataTypes(DatabaseDialect dialect, String rdbms, boolean withUserTypes) {
        // Ignores its arguments and copies SqlDataType.names() into a new list, so callers may
        // change the result freely.
        return new ArrayList<>(SqlDataType.names());
    }
}
