/*
 * Builds CREATE scripts for objects selected in the schema tree. typeOf maps a node to a kind
 * name, and generate(node, dropFirst) uses it with the node's connection, the driver's identifier
 * quote and a qualified name. It then hands off to create, which branches by dialect:
 * MySQL/MariaDB text comes from SHOW CREATE or information_schema, PostgreSQL text from catalog
 * functions, and elsewhere triggers come from TriggerLoader and tables from JDBC metadata. The
 * overload taking an ActionContext runs ScriptAction.buildScript on the selected node and sends
 * the text to a file, a new window or the database's query window. The last two overloads wrap the
 * table script builders for an already loaded definition.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * The CREATE script of a schema tree node's object (its scriptCREATE()). PostgreSQL and
 * MySQL/MariaDB give their own definitions; a table elsewhere is written from the driver's column
 * metadata. Null when the node's object has no script.
 */
public class ScriptGenerator {
    private static final Logger log = Logger.getLogger(ScriptGenerator.class);

    /** The kind of object a node stands for, as script and command names spell it. */
    public static String typeOf(BaseTreeNode node) {
        // The DatabaseObject check comes first, so a node that is also one of the classes below
        // gets its own type name.
        if (node instanceof DatabaseObject) {
            return ((DatabaseObject) node).getTypeName();
        }
        if (node instanceof ViewNode) {
            return "VIEW";
        }
        if (node instanceof IndexTreeNode) {
            return "INDEX";
        }
        if (node instanceof EventNode) {
            return "EVENT";
        }
        if (node instanceof CatalogNode) {
            return "DATABASE";
        }
        // A null kind makes generate return null and stops ScriptAction.buildScript from writing a
        // DROP.
        return null;
    }

    /**
     * @param node the node
     * @param dropFirst whether a DROP of the object goes before its CREATE
     */
    public static String generate(BaseTreeNode node, boolean dropFirst) {
        String type = typeOf(node);
        Connection conn;
        // conn is assigned only when a kind was found, so a node without a connection also yields
        // null.
        if (type == null || (conn = node.getConnection()) == null) {
            return null;
        }
        DatabaseDialect dialect = node.getDialect();
        String quote = quoteString(conn);
        // A database is named alone. Other objects take the database as qualifier when they belong
        // to another database than the connection's, else the schema where the dialect has
        // schemas. For example, schema public, object t and quote " give "public"."t".
        String name = "DATABASE".equals(type) ? quote(node.getDatabase(), quote)
                : qualified(NodeConnections.otherDatabase(node) ? node.getDatabase() : dialect.isSchemaSupported() ? node.getSchema() : null, node.getObjectName(), quote);
        try {
            String create = create(node, type, dialect, conn, quote, name);
            if (create == null) {
                return null;
            }
            // The DROP always ends with a semicolon, whatever terminator the dialect uses
            // elsewhere.
            String drop = dropFirst ? "DROP " + type + " " + name + ";\n" : "";
            // The text is trimmed and gets a semicolon only if it lacks one, so "SELECT 1;" keeps
            // a single semicolon. The result always ends with a newline.
            return drop + create.trim() + (create.trim().endsWith(";") ? "" : ";") + "\n";
        } catch (SQLException e) {
            // An SQL failure is logged and turned into null, which callers cannot tell apart from
            // an object that has no script.
            log.error(e);
            return null;
        }
    }

    private static String create(BaseTreeNode node, String type, DatabaseDialect dialect, Connection conn, String quote,
            String name) throws SQLException {
        String schema = node.getSchema();
        String object = node.getObjectName();
        if ("DATABASE".equals(type)) {
            return "CREATE DATABASE " + name;
        }
        if (dialect.isMySQL()) {
            String show = "TABLE".equals(type) ? "TABLE" : type;
            // MySQL has no SHOW CREATE INDEX, so an index is rebuilt from its rows in
            // information_schema.statistics.
            if ("INDEX".equals(type)) {
                return mysqlIndex(conn, node.getDatabase(), node.getTableName(), object, quote);
            }
            try (Statement st = conn.createStatement();
                 ResultSet rs = st.executeQuery("SHOW CREATE " + show + " " + qualified(node.getDatabase(), object, quote))) {
                // SHOW CREATE TABLE/VIEW give the text in column 2, routines and triggers in 3, events in 4
                String text = rs.next() ? rs.getString("TABLE".equals(type) || "VIEW".equals(type) ? 2 : "EVENT".equals(type) ? 4 : 3) : null;
                // it names the object alone: one of another database than the connection's is database.name
                return text != null && NodeConnections.otherDatabase(node)
                        ? text.replaceFirst(" " + show + " " + Pattern.quote(quote(object, quote)), " " + show + " " + Matcher.quoteReplacement(name)) : text;
            }
        }
        // Kinds not listed below, such as EVENT, get no script on PostgreSQL.
        if (dialect.isPostgreSqlCompatible()) {
            switch (type) {
                case "VIEW":
                    // pg_get_viewdef returns only the query, so the CREATE VIEW header is added
                    // here.
                    String def = single(conn, "SELECT pg_catalog.pg_get_viewdef(c.oid, true) FROM pg_catalog.pg_class c"
                            + " JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace WHERE n.nspname = ? AND c.relname = ?", schema, object);
                    return def == null ? null : "CREATE VIEW " + name + " AS\n" + def;
                case "FUNCTION":
                case "PROCEDURE":
                    // The match is by schema and name only. For an overloaded name, single keeps
                    // just the first row returned.
                    return single(conn, "SELECT pg_catalog.pg_get_functiondef(p.oid) FROM pg_catalog.pg_proc p"
                            + " JOIN pg_catalog.pg_namespace n ON n.oid = p.pronamespace WHERE n.nspname = ? AND p.proname = ?", schema, object);
                case "INDEX":
                    // indexdef already holds a complete CREATE INDEX statement.
                    return single(conn, "SELECT indexdef FROM pg_catalog.pg_indexes WHERE schemaname = ? AND indexname = ?", schema, object);
                case "TRIGGER":
                    return single(conn, "SELECT pg_catalog.pg_get_triggerdef(t.oid, true) FROM pg_catalog.pg_trigger t"
                            + " JOIN pg_catalog.pg_class c ON c.oid = t.tgrelid JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace"
                            + " WHERE n.nspname = ? AND t.tgname = ?", schema, object);
                case "TABLE":
                    return postgresTable(conn, schema, object, name);
                default:
                    return null;
            }
        }
        // The schema is passed both as the trigger's schema and as its table's schema.
        if ("TRIGGER".equals(type)) {
            TriggerInfo trigger = TriggerLoader.getTrigger(dialect, conn, node.getDatabase(), schema, object, schema, node.getTableName());
            return trigger == null ? null : trigger.createText;
        }
        return "TABLE".equals(type) ? metadataTable(conn, node.getDatabase(), schema, object, name, quote) : null;
    }

    private static String postgresTable(Connection conn, String schema, String table, String name) throws SQLException {
        List<String> lines = new ArrayList<>();
        // The relation subquery is pasted into both statements, so each binds schema and table to
        // placeholders 1 and 2.
        String relation = "(SELECT c.oid FROM pg_catalog.pg_class c JOIN pg_catalog.pg_namespace n ON n.oid = c.relnamespace"
                + " WHERE n.nspname = ? AND c.relname = ?)";
        try (PreparedStatement st = conn.prepareStatement("SELECT pg_catalog.quote_ident(a.attname),"
                + " pg_catalog.format_type(a.atttypid, a.atttypmod), a.attnotnull, pg_catalog.pg_get_expr(d.adbin, d.adrelid)"
                + " FROM pg_catalog.pg_attribute a LEFT JOIN pg_catalog.pg_attrdef d ON d.adrelid = a.attrelid AND d.adnum = a.attnum"
                + " WHERE a.attrelid = " + relation + " AND a.attnum > 0 AND NOT a.attisdropped ORDER BY a.attnum")) {
            st.setString(1, schema);
            st.setString(2, table);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    // Each column line reads as name, type, optional DEFAULT and optional NOT
                    // NULL, e.g. id integer DEFAULT nextval('s') NOT NULL.
                    lines.add(rs.getString(1) + " " + rs.getString(2) + (rs.getString(4) == null ? "" : " DEFAULT " + rs.getString(4))
                            + (rs.getBoolean(3) ? " NOT NULL" : ""));
                }
            }
        }
        try (PreparedStatement st = conn.prepareStatement("SELECT pg_catalog.quote_ident(conname), pg_catalog.pg_get_constraintdef(oid)"
                + " FROM pg_catalog.pg_constraint WHERE conrelid = " + relation + " ORDER BY contype DESC, conname")) {
            st.setString(1, schema);
            st.setString(2, table);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    lines.add("CONSTRAINT " + rs.getString(1) + " " + rs.getString(2));
                }
            }
        }
        // No columns and no constraints means the table was not found, so the result is null.
        return lines.isEmpty() ? null : "CREATE TABLE " + name + " (\n    " + String.join(",\n    ", lines) + "\n)";
    }

    private static String metadataTable(Connection conn, String database, String schema, String table, String name, String quote)
            throws SQLException {
        DatabaseMetaData md = conn.getMetaData();
        List<String> lines = new ArrayList<>();
        // The database is the catalog argument, and the pattern % matches every column.
        try (ResultSet rs = md.getColumns(database, schema, table, "%")) {
            while (rs.next()) {
                String type = rs.getString("TYPE_NAME");
                int size = rs.getInt("COLUMN_SIZE");
                int jdbcType = rs.getInt("DATA_TYPE");
                // A length is appended only to character and decimal types with a positive size.
                // For example, VARCHAR of size 50 becomes VARCHAR(50), and DECIMAL of size 10 with
                // 2 digits becomes DECIMAL(10, 2).
                if (size > 0 && (jdbcType == java.sql.Types.VARCHAR || jdbcType == java.sql.Types.CHAR
                        || jdbcType == java.sql.Types.DECIMAL || jdbcType == java.sql.Types.NUMERIC)) {
                    type += "(" + size + (jdbcType == java.sql.Types.DECIMAL || jdbcType == java.sql.Types.NUMERIC
                            ? ", " + rs.getInt("DECIMAL_DIGITS") : "") + ")";
                }
                String def = rs.getString("COLUMN_DEF");
                // NOT NULL is written only for columnNoNulls, so columnNullableUnknown leaves the
                // column nullable in the script.
                lines.add(quote(rs.getString("COLUMN_NAME"), quote) + " " + type + (def == null ? "" : " DEFAULT " + def)
                        + (rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls ? " NOT NULL" : ""));
            }
        }
        // Keying by KEY_SEQ orders key columns by their position in the key, not by the order the
        // driver returns rows.
        java.util.TreeMap<Short, String> key = new java.util.TreeMap<>();
        try (ResultSet rs = md.getPrimaryKeys(database, schema, table)) {
            while (rs.next()) {
                key.put(rs.getShort("KEY_SEQ"), quote(rs.getString("COLUMN_NAME"), quote));
            }
        }
        if (!key.isEmpty()) {
            lines.add("PRIMARY KEY (" + String.join(", ", key.values()) + ")");
        }
        return lines.isEmpty() ? null : "CREATE TABLE " + name + " (\n    " + String.join(",\n    ", lines) + "\n)";
    }

    /**
     * Columns come in seq_in_index order; the non_unique value of the last row read decides
     * UNIQUE.
     */
    private static String mysqlIndex(Connection conn, String database, String table, String index, String quote) throws SQLException {
        List<String> columns = new ArrayList<>();
        boolean unique = false;
        try (PreparedStatement st = conn.prepareStatement("SELECT column_name, non_unique FROM information_schema.statistics"
                + " WHERE table_schema = ? AND table_name = ? AND index_name = ? ORDER BY seq_in_index")) {
            st.setString(1, database);
            st.setString(2, table);
            st.setString(3, index);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    columns.add(quote(rs.getString(1), quote));
                    unique = rs.getInt(2) == 0;
                }
            }
        }
        if (columns.isEmpty()) {
            return null;
        }
        // MySQL names the primary key index PRIMARY, so it is written as ALTER TABLE ... ADD
        // PRIMARY KEY rather than as a named index.
        if ("PRIMARY".equals(index)) {
            return "ALTER TABLE " + qualified(database, table, quote) + " ADD PRIMARY KEY (" + String.join(", ", columns) + ")";
        }
        return "CREATE " + (unique ? "UNIQUE " : "") + "INDEX " + quote(index, quote) + " ON " + qualified(database, table, quote)
                + " (" + String.join(", ", columns) + ")";
    }

    /**
     * Binds two string parameters and returns the first column of the first row, or null when
     * there is no row.
     */
    private static String single(Connection conn, String sql, String first, String second) throws SQLException {
        try (PreparedStatement st = conn.prepareStatement(sql)) {
            st.setString(1, first);
            st.setString(2, second);
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /**
     * A blank quote string becomes empty, so quote leaves names bare. If the metadata cannot be
     * read, a double quote is used.
     */
    private static String quoteString(Connection conn) {
        try {
            String q = conn.getMetaData().getIdentifierQuoteString();
            return q == null || q.trim().isEmpty() ? "" : q.trim();
        } catch (SQLException e) {
            return "\"";
        }
    }

    /**
     * Embedded quote characters are doubled: with a backtick as quote, a`b becomes `a``b`.
     */
    static String quote(String identifier, String quote) {
        return quote.isEmpty() ? identifier : quote + identifier.replace(quote, quote + quote) + quote;
    }

    /**
     * A null or empty schema leaves the name unqualified.
     */
    static String qualified(String schema, String name, String quote) {
        return (schema == null || schema.isEmpty() ? "" : quote(schema, quote) + ".") + quote(name, quote);
    }

    /**
     * This and the next two methods return exactly what generate(node, dropFirst) returns.
     */
    public static String createScript(BaseTreeNode node, boolean dropFirst) {
        return generate(node, dropFirst);
    }

    public static String write(BaseTreeNode node, boolean dropFirst) {
        return generate(node, dropFirst);
    }

    public static String generateCreate(BaseTreeNode node, boolean dropFirst) {
        return generate(node, dropFirst);
    }

    /**
     * Scripts the command's operation on the window's selected object and shows the script as
     * the mode says: in a new query window, in a file, or in the query window of the object's
     * database.
     */
    public static void generate(ActionContext context, String scriptId, int mode) {
        // A null event makes the resolver use the window's current selection.
        BaseTreeNode node = EventNodeResolver.resolveNode(context, null);
        // Nothing is shown when there is no selection, no connection, or nothing to script.
        String script = node == null || node.getConnection() == null ? null : ScriptAction.buildScript(node, scriptId);
        if (script == null) {
            return;
        }
        ConnectionContext target = ContextResolver2.fromNode(node);
        if (mode == ScriptAction.FILE) {
            ScriptAction.saveToFile(context, script, node.getObjectName() + ".sql");
        } else if (mode == ScriptAction.NEW_WINDOW) {
            ScriptWindows.openInNewWindow(context, target, script);
        } else {
            // Any mode other than FILE and NEW_WINDOW inserts the script into the query analyzer
            // opened for the object's connection context.
            QueryAnalyzerLauncher.openQueryAnalyzer(context, target, true).insertScript(script);
        }
    }

    /** The CREATE script of a loaded table definition, with its keys, indexes and comments. */
    public static String generate(DatabaseDialect platform, ObjectDefinition definition, String prefix, String suffix, boolean caseSensitive) {
        // The statement separator is the dialect's own, not the semicolon used by generate(node,
        // dropFirst).
        String separator = SqlDialects.getStatementSeparator(platform);
        return com.torsalor.aquacore.open.rdbms.core.schema.script.TableScriptBuilder.buildCreateTableScript(platform, definition,
                separator, "\n", false, prefix, suffix, false, true, true, false, true, true);
    }

    /** The DROP of a loaded table definition; conditional adds the kind's IF EXISTS guard. */
    public static String generateDrop(DatabaseDialect platform, ObjectDefinition definition, String prefix, String suffix, boolean caseSensitive,
                                      boolean conditional) {
        return com.torsalor.aquacore.open.rdbms.core.schema.script.TableScripts.dropTableBasic(platform, definition,
                SqlDialects.getStatementSeparator(platform), prefix, suffix, true, conditional);
    }
}
