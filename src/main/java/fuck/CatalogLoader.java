package fuck;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** Lists of a database's tables and views through the driver's metadata. */
public final class CatalogLoader {
    private static final Logger log = Logger.getLogger(CatalogLoader.class);
    /** Kinds of listing: user tables, system tables and views, views. */
    public static final int TABLES = 1, SYSTEM_VIEWS = 2, VIEWS = 3;

    private CatalogLoader() {
    }

    /**
     * @param schema the schema, or null (or "") with {@code allSchemas} for every schema
     * @param kind {@link #TABLES}, {@link #SYSTEM_VIEWS} or {@link #VIEWS}
     */
    public static CatalogResult load(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas, int kind) {
        String[] types = kind == TABLES ? new String[] {"TABLE"} : kind == SYSTEM_VIEWS ? new String[] {"SYSTEM TABLE", "SYSTEM VIEW"}
                : new String[] {"VIEW"};
        List tables = new ArrayList();
        String catalog = dialect != null && !dialect.isSchemaSupported() ? database : null;
        String pattern = allSchemas && (schema == null || schema.isEmpty()) ? null : schema;
        try (ResultSet rs = conn.getMetaData().getTables(catalog, pattern, "%", types)) {
            while (rs.next()) {
                Object info = kind == VIEWS ? new ViewInfo(database, rs.getString(2), rs.getString(3))
                        : new TableInfo(database, rs.getString(2), rs.getString(3));
                tables.add(info);
            }
        } catch (SQLException e) {
            log.error(e);
        }
        return new CatalogResult(tables);
    }

    public static DatabaseInfo loadTables(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas, int kind) {
        return load(dialect, conn, database, schema, sorted, allSchemas, kind);
    }

    public static DatabaseInfo loadTables(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas) {
        return load(dialect, conn, database, schema, sorted, allSchemas, TABLES);
    }

    /** The database's tables as rows of the table list grid. */
    public static DatabaseInfo loadDatabaseInfo(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas) {
        List rows = new ArrayList();
        for (Object table : load(dialect, conn, database, schema, sorted, true, TABLES).getTables()) {
            TableEntry entry = new TableEntry();
            entry._name = ((TableInfo) table)._name;
            entry.schema = ((TableInfo) table)._schema;
            rows.add(entry);
        }
        return new DatabaseInfo(rows);
    }

    public static DatabaseInfo loadViews(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas) {
        return load(dialect, conn, database, schema, sorted, allSchemas, VIEWS);
    }

    // the scripting API's listings
    /** The views, as the scripting API asks for them; its mode is that of the tables' listing and reads the views alike. */
    public static DatabaseInfo loadViews(DatabaseDialect dialect, Connection conn, String database, String schema, boolean sorted,
            boolean allSchemas, int mode) {
        return loadViews(dialect, conn, database, schema, sorted, allSchemas);
    }

    /** The database's schemas, one DatabaseInfo each. */
    public static ArrayList<DatabaseInfo> loadSchemas(DatabaseDialect dialect, Connection conn, String database, boolean sorted) {
        ArrayList<DatabaseInfo> schemas = new ArrayList<>();
        for (String schema : DatabaseQueries.listSchemas(dialect, conn, database)) {
            schemas.add(new DatabaseInfo(database, schema));
        }
        return schemas;
    }

    /** The projections of a Vertica schema; other servers have none. */
    public static ArrayList<ProjectionInfo> loadProjections(DatabaseDialect dialect, Connection conn, String database, String schema,
            boolean sorted, boolean withSystem, boolean withColumns) {
        ArrayList<ProjectionInfo> projections = new ArrayList<>();
        if (dialect.isVertica()) {
            for (Object[] row : ApiQueries.rows(conn, "SELECT projection_schema, projection_name FROM v_catalog.projections WHERE 1 = 1",
                    "projection_name", "projection_schema", schema)) {
                projections.add(new ProjectionInfo(database, ApiQueries.text(row[0]), ApiQueries.text(row[1])));
            }
        }
        return projections;
    }
}
