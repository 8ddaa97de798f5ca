/*
 * Each server test creates the two tables (MariaDB with its own DDL form) and builds a dialect
 * from the live connection. It then reads ldr_child through readTable, describeTable and
 * loadTableInfo. The helpers turn results into lower-cased strings, so servers that fold names to
 * upper case compare alike. The PostgreSQL test also replays the generated script to rebuild the
 * table and browses the Servers tree. The tests without a server feed RecordingConnection rows in
 * the column layout the loaders query, or call pure helper methods.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.common.ui.tree.BaseTreeNode;

/**
 * The table, index and constraint loaders on real databases: the PostgreSQL and MariaDB servers on
 * localhost, SQLite and Derby in process. Each holds ldr_parent and ldr_child with a primary key,
 * a foreign key, a unique or descending index and a check constraint. Servers that can't be had
 * here answer from a RecordingConnection.
 */
class MetadataLoadersTest {

    /**
     * Every constraint is named, so the names the loaders read back can be checked.
     */
    private static final String CHILD = "CREATE TABLE ldr_child (id int CONSTRAINT ldr_child_pk PRIMARY KEY, "
        + "pid int CONSTRAINT ldr_child_fk REFERENCES ldr_parent(id), name varchar(20), "
        + "qty numeric(8,2) CONSTRAINT ldr_qty_ck CHECK (qty > 0))";

    /**
     * Runs the statements in order on one Statement, which is closed afterwards.
     */
    private static void run(Connection c, String... sql) throws Exception {
        try (Statement st = c.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
    }

    /** The dialect of a connected server, with the name case the server keeps. */
    private static DatabaseDialect dialect(ServerType type, Connection c) throws Exception {
        DatabaseDialect dialect = new DatabaseDialect(type, c.getMetaData().getDatabaseProductVersion());
        // caseSensitive is false only when the server stores identifiers in upper case, as Derby
        // does here.
        dialect.caseSensitive = !c.getMetaData().storesUpperCaseIdentifiers();
        return dialect;
    }

    /**
     * Produces comma-joined lower-case names with " desc" after descending columns, for example
     * "qty desc" or "id".
     */
    private static String columns(ArrayList<IndexColumn> list) {
        StringBuilder sb = new StringBuilder();
        for (IndexColumn column : list) {
            sb.append(sb.length() > 0 ? "," : "").append(column._name.toLowerCase());
            sb.append(column._order == IndexColumn.DESC ? " desc" : "");
        }
        return sb.toString();
    }

    /** Column name to type, in table order. */
    private static Map<String, String> columnTypes(TableInfo table) {
        // LinkedHashMap keeps table order, so the compared toString also checks column order.
        Map<String, String> types = new LinkedHashMap<>();
        for (ColumnInfo column : table.columns) {
            types.put(column._name.toLowerCase(), column.dataType.toLowerCase());
        }
        return types;
    }

    /**
     * Index names match ignoring case; fail's generic return type lets its call stand as the
     * return value.
     */
    private static IndexInfo index(TableInfo table, String name) {
        for (IndexInfo index : table.indexes) {
            if (index.indexName.equalsIgnoreCase(name))
                return index;
        }
        return fail("no index " + name);
    }

    /**
     * Returns the first constraint of the kind.
     */
    private static ColumnRef constraint(TableInfo table, int kind) {
        for (ColumnRef constraint : table.constraints) {
            if (constraint._type == kind)
                return constraint;
        }
        return fail("no constraint of kind " + kind);
    }

    /** Primary key, foreign key and check constraint as the loaders give them on every server but SQLite. */
    private static void assertConstraints(TableInfo table, boolean withColumns) {
        ColumnRef primaryKey = constraint(table, ColumnRef.PRIMARY_KEY);
        ColumnRef foreignKey = constraint(table, ColumnRef.FOREIGN_KEY);
        ColumnRef check = constraint(table, ColumnRef.CHECK);
        // Names are lower-cased because Derby reads them back in upper case.
        assertEquals("ldr_child_fk", foreignKey._name.toLowerCase());
        assertEquals("ldr_qty_ck", check._name.toLowerCase());
        if (withColumns) {
            assertEquals("id", columns(primaryKey._columns));
            assertEquals("pid", columns(foreignKey._columns));
            assertEquals("ldr_parent", foreignKey.referencedTable._name.toLowerCase());
            assertTrue(check.checkCondition.contains("qty"), check.checkCondition);
        }
    }

    @Test
    void postgresql() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend")) {
            // The child is dropped before the parent it references. The unique index is on an
            // expression, lower(name), and the second index orders qty descending.
            run(c, "DROP TABLE IF EXISTS ldr_child", "DROP TABLE IF EXISTS ldr_parent", "CREATE TABLE ldr_parent (id int PRIMARY KEY)",
                CHILD, "CREATE UNIQUE INDEX ldr_name_ux ON ldr_child (lower(name))", "CREATE INDEX ldr_qty_ix ON ldr_child (qty DESC)");
            DatabaseDialect d = dialect(ServerType.POSTGRES, c);

            TableInfo table = DbMetadataLoader.readTable(d, c, "backend", "public", "ldr_child", true, false, true);
            assertEquals("{id=integer, pid=integer, name=varchar, qty=numeric}", columnTypes(table).toString());
            // The length of varchar(20) comes back as the text "20".
            assertEquals("20", table.getColumn("name").typeSize);
            assertFalse(table.getColumn("id").nullable);
            // A table that doesn't exist reads as null.
            assertNull(DbMetadataLoader.readTable(d, c, "backend", "public", "ldr_none", true, false, true));

            table = IndexLoader.describeTable(d, c, new TableInfo("backend", "public", "ldr_child"));
            assertEquals("qty desc", columns(index(table, "ldr_qty_ix")._columns));
            // uniqueType is 1 for the unique index, and the primary key is also listed as an index
            // under its constraint name.
            assertEquals(1, index(table, "ldr_name_ux").uniqueType);
            assertEquals("id", columns(index(table, "ldr_child_pk")._columns));
            IndexInfo found = IndexLoader.findObjectInfo(d, c, "backend", "public", "backend", "public", "ldr_child", true, true);
            assertEquals("ldr_child", found._tableName);

            table = ConstraintLoader.loadTableInfo(d, c, new TableInfo("backend", "public", "ldr_child"));
            assertEquals("ldr_child_pk", constraint(table, ColumnRef.PRIMARY_KEY)._name);
            assertConstraints(table, true);

            // The tree's CREATE script of the table is written from what the loaders read.
            com.common.ui.tree.DbTreeNode tableNode = new com.common.ui.tree.DbTreeNode("ldr_child") {
                @Override
                public String getSchema() {
                    return "public";
                }
            };
            tableNode.setConnection(d, c, "backend");
            String script = DropScriptAction.buildDropScript(tableNode, false);
            assertTrue(script.contains("ldr_child_fk") && script.contains("ldr_qty_ck") && script.contains("ldr_qty_ix"), script);
            // The parent table stays, so the replayed foreign key can be created. Each statement
            // split on ";\n" is run and blank pieces are skipped; the re-read constraints then
            // prove the script rebuilt them.
            run(c, "DROP TABLE ldr_child");
            for (String statement : script.split(";\n")) {
                if (!statement.trim().isEmpty()) run(c, statement.trim());
            }
            assertConstraints(ConstraintLoader.loadTableInfo(d, c, new TableInfo("backend", "public", "ldr_child")), true);

            // In the Servers tree an index of the schema expands to its columns; the grid shows their order.
            ServerNode server = new ServerNode(new ServerConnection("local", SchemaTreeTest.PG, "backend", "backend"), null);
            BaseTreeNode indexes = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(server, "backend"), "public"), "Indexes");
            BaseTreeNode node = (BaseTreeNode) SchemaTreeTest.child(indexes, "ldr_qty_ix").getChildren().get(0);
            assertEquals("[qty (ASC)]", node.getChildren().toString());
            // Column 2 of the first grid row gives the order of the index column, DESC here.
            assertEquals("DESC", node.createTableModel().getValueAt(0, 2));
            run(c, "DROP TABLE ldr_child", "DROP TABLE ldr_parent");
        }
    }

    @Test
    void postgresqlDependenciesFolder() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend")) {
            // The serial column creates the sequence ldr_dep_child_id_seq, which the folder counts
            // as a dependency.
            run(c, "DROP TABLE IF EXISTS ldr_dep_child", "DROP TABLE IF EXISTS ldr_dep_parent", "CREATE TABLE ldr_dep_parent (id int PRIMARY KEY)",
                "CREATE TABLE ldr_dep_child (id serial PRIMARY KEY, pid int REFERENCES ldr_dep_parent(id))");
            DatabaseDialect d = dialect(ServerType.POSTGRES, c);
            // A table of the Servers tree expands to its Dependencies folder.
            ServerNode server = new ServerNode(new ServerConnection("local", SchemaTreeTest.PG, "backend", "backend"), null);
            BaseTreeNode tables = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(server, "backend"), "public"), "Tables");
            BaseTreeNode folder = SchemaTreeTest.child(SchemaTreeTest.child(tables, "ldr_dep_child"), "Dependencies");
            // The object itself comes first, then what it depends on: the referenced table and its sequence.
            ArrayList children = folder.getChildren();
            // Three children: the table itself, the parent it references and its sequence.
            assertEquals(3, children.size(), children.toString());
            assertTrue(children.get(0) instanceof ObjectReferenceNode && children.get(0).toString().equals("ldr_dep_child"));
            Map<String, Class<?>> dependencies = new LinkedHashMap<>();
            // Keying by name makes the check independent of the order of the two dependencies.
            for (Object child : children.subList(1, 3)) dependencies.put(child.toString(), child.getClass());
            assertEquals(TableNode.class, dependencies.get("ldr_dep_parent"));
            assertEquals(SequenceNode.class, dependencies.get("ldr_dep_child_id_seq"));
            run(c, "DROP TABLE ldr_dep_child", "DROP TABLE ldr_dep_parent");
        }
    }

    @Test
    void mariadb() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/backend", "backend", "backend")) {
            // MariaDB gets table-level named constraints; the unique index orders name descending.
            run(c, "DROP TABLE IF EXISTS ldr_child", "DROP TABLE IF EXISTS ldr_parent", "CREATE TABLE ldr_parent (id int PRIMARY KEY)",
                "CREATE TABLE ldr_child (id int PRIMARY KEY, pid int, name varchar(20), qty decimal(8,2), "
                    + "CONSTRAINT ldr_child_fk FOREIGN KEY (pid) REFERENCES ldr_parent(id), CONSTRAINT ldr_qty_ck CHECK (qty > 0))",
                "CREATE UNIQUE INDEX ldr_name_ux ON ldr_child (name DESC)");
            DatabaseDialect d = dialect(ServerType.MYSQL, c);

            TableInfo table = DbMetadataLoader.readTable(d, c, "backend", "backend", "ldr_child", true, false, true);
            assertEquals("{id=int, pid=int, name=varchar, qty=decimal}", columnTypes(table).toString());
            // decimal(8,2) is split into 8 digits and 2 decimals.
            assertEquals("8", table.getColumn("qty").typeDigits);
            assertEquals("2", table.getColumn("qty").typeDecimals);
            assertNull(DbMetadataLoader.readTable(d, c, "backend", "backend", "ldr_none", true, false, true));

            table = IndexLoader.describeTable(d, c, new TableInfo("backend", "backend", "ldr_child"));
            assertEquals(1, index(table, "ldr_name_ux").uniqueType);
            assertEquals("name desc", columns(index(table, "ldr_name_ux")._columns));

            table = ConstraintLoader.loadTableInfo(d, c, new TableInfo("backend", "backend", "ldr_child"));
            // The primary key, declared without a name, is read back as PRIMARY.
            assertEquals("PRIMARY", constraint(table, ColumnRef.PRIMARY_KEY)._name);
            assertConstraints(table, true);
            run(c, "DROP TABLE ldr_child", "DROP TABLE ldr_parent");
        }
    }

    @Test
    void sqlite() throws Exception {
        // The in-memory database lives only as long as this connection.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite::memory:")) {
            run(c, "CREATE TABLE ldr_parent (id int PRIMARY KEY)", CHILD, "CREATE UNIQUE INDEX ldr_name_ux ON ldr_child (name DESC)");
            DatabaseDialect d = dialect(ServerType.SQLITE, c);

            TableInfo table = DbMetadataLoader.readTable(d, c, null, null, "ldr_child", true, false, true);
            assertEquals("{id=int, pid=int, name=varchar, qty=numeric}", columnTypes(table).toString());
            assertEquals("8", table.getColumn("qty").typeDigits);
            assertNull(DbMetadataLoader.readTable(d, c, null, null, "ldr_none", true, false, true));

            table = IndexLoader.describeTable(d, c, new TableInfo(null, null, "ldr_child"));
            assertEquals(1, index(table, "ldr_name_ux").uniqueType);
            // The descending index column comes back from SQLite without its order.
            assertEquals("name", columns(index(table, "ldr_name_ux")._columns));

            boolean listed = false;
            // The list covers the whole database, and the |= lets any matching entry pass.
            for (Object item : IndexMetadataLoader.listIndexes(d, c, null, null, false, false, false, false, "TABLE")) {
                IndexInfo index = (IndexInfo) item;
                listed |= index.indexName.equals("ldr_name_ux") && index._tableName.equals("ldr_child");
            }
            assertTrue(listed);

            // The driver gives SQLite's keys without their names and no check constraints.
            table = ConstraintLoader.loadTableInfo(d, c, new TableInfo(null, null, "ldr_child"));
            assertEquals("id", columns(constraint(table, ColumnRef.PRIMARY_KEY)._columns));
            assertEquals("pid", columns(constraint(table, ColumnRef.FOREIGN_KEY)._columns));
        }
    }

    @Test
    void derby() throws Exception {
        // Derby writes its log under target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        try (Connection c = DriverManager.getConnection("jdbc:derby:memory:ldr;create=true")) {
            run(c, "CREATE TABLE ldr_parent (id int PRIMARY KEY)", CHILD, "CREATE UNIQUE INDEX ldr_name_ux ON ldr_child (name DESC)");
            DatabaseDialect d = dialect(ServerType.DERBY, c);

            // Derby folds names to upper case, so the loader finds ldr_child as LDR_CHILD.
            TableInfo table = DbMetadataLoader.readTable(d, c, null, "APP", "ldr_child", true, false, true);
            assertEquals("{id=integer, pid=integer, name=varchar, qty=numeric}", columnTypes(table).toString());
            // The primary key column is looked up by its upper-case name and reads as not
            // nullable, "NO".
            assertEquals("NO", table.getColumn("ID").nullableText);
            assertNull(DbMetadataLoader.readTable(d, c, null, "APP", "ldr_none", true, false, true));

            // From here on the loaders are given the upper-case names Derby stores.
            table = IndexLoader.describeTable(d, c, new TableInfo(null, "APP", "LDR_CHILD"));
            assertEquals("name desc", columns(index(table, "LDR_NAME_UX")._columns));
            assertEquals(1, index(table, "LDR_NAME_UX").uniqueType);

            table = ConstraintLoader.loadTableInfo(d, c, new TableInfo(null, "APP", "LDR_CHILD"));
            assertEquals("LDR_CHILD_PK", constraint(table, ColumnRef.PRIMARY_KEY)._name);
            assertConstraints(table, true);
        }
    }

    @Test
    void readErrorsGiveNullOrThrowInExceptionMode() throws Exception {
        // The dialect is read while the connection is open; every read after close fails.
        Connection closed = DriverManager.getConnection("jdbc:sqlite::memory:");
        DatabaseDialect d = dialect(ServerType.SQLITE, closed);
        closed.close();
        // With the last flag false a failed read gives null; with it true the failure is thrown as
        // a RuntimeException.
        assertNull(DbMetadataLoader.readTableChecked(d, closed, null, null, "t", true, false, true, false, false, false));
        assertThrows(RuntimeException.class,
            () -> DbMetadataLoader.readTableChecked(d, closed, null, null, "t", true, false, true, false, false, true));
    }

    @Test
    void hiveComplexTypesAreSplit() {
        TableInfo table = new TableInfo("db", "s", "t");
        // The comma inside decimal(10,2) must not split the map into key and value: the key type
        // is decimal(10,2) and the element type is string.
        table.addColumn(new ColumnInfo(null, "m", "map<decimal(10,2),string>", "true"));
        table.addColumn(new ColumnInfo(null, "c", "varchar(30)", "true"));
        DbMetadataLoader.parseHiveComplexTypes(new DatabaseDialect(ServerType.HIVE), null, table);
        ColumnInfo map = table.getColumn("m");
        assertEquals("map", map.dataType);
        assertEquals("decimal(10,2)", map.keyType);
        assertEquals("string", map.elementType);
        assertEquals("varchar", table.getColumn("c").dataType);
        // A plain varchar(30) is split into its type and length, 30.
        assertEquals("30", table.getColumn("c").columnLength);
    }

    @Test
    void postgresqlIndexListClosesEveryStatementItOpens() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend")) {
            run(c, "DROP TABLE IF EXISTS ldr_opt", "CREATE TABLE ldr_opt (a int, b int, c text)",
                "CREATE INDEX ldr_opt_ix ON ldr_opt (a, c) WITH (fillfactor=70)");
            ArrayList<Statement> opened = new ArrayList<>();
            // The proxy forwards every Connection call to c and records each Statement it returns,
            // including prepared ones.
            Connection watched = (Connection) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
                (p, m, a) -> {
                    Object result = m.invoke(c, a);
                    if (result instanceof Statement) opened.add((Statement) result);
                    return result;
                });
            IndexMetadataLoader.listIndexes(dialect(ServerType.POSTGRES, c), watched, "backend", "public", false, false, false, false, "TABLE");
            // More than two statements shows the loader ran several queries; each one must be
            // closed afterwards.
            assertTrue(opened.size() > 2);
            for (Statement statement : opened) {
                assertTrue(statement.isClosed());
            }
            run(c, "DROP TABLE ldr_opt");
        }
    }

    @Test
    void expressionColumnsKeepTheCommasOfTheirFunctionArguments() {
        // Before 9.0, PostgreSQL names the index columns of expressions pg_expression_N.
        for (ServerType type : new ServerType[] {ServerType.POSTGRES, ServerType.GREENPLUM}) {
            RecordingConnection db = new RecordingConnection();
            // Three index columns: positions 1 and 3 are expression placeholders and 2 is the
            // plain column c. The index's expression text holds both expressions, with a comma
            // inside COALESCE.
            for (Object[] column : new Object[][] {{"pg_expression_1", 1}, {"c", 2}, {"pg_expression_3", 3}}) {
                db.rows.add(new Object[] {"public", "t_ix", "t", column[0], column[1], "f", "f", "f", "COALESCE(a, b), lower(c)", null, null, null, "0 0 0", "1 2 3", null,
                    null, null, null});
            }
            // The placeholders are filled in order from the expression text, and the comma inside
            // coalesce(a, b) does not split it; listIndexes and describeTable must agree.
            IndexInfo index = (IndexInfo) IndexMetadataLoader.listIndexes(new DatabaseDialect(type, "8.4"), db.connection(), null, "public", false, false, false, false, "TABLE").get(0);
            assertEquals("coalesce(a, b),c,lower(c)", columns(index._columns), type.toString());
            TableInfo table = IndexLoader.describeTable(new DatabaseDialect(type, "8.4"), db.connection(), new TableInfo(null, "public", "t"));
            assertEquals("coalesce(a, b),c,lower(c)", columns(index(table, "t_ix")._columns), type.toString());
        }
    }

    @Test
    void voltdbIndexIsUniqueOnlyWhenTheDriverSaysSo() {
        RecordingConnection db = new RecordingConnection();
        // The rows follow JDBC's getIndexInfo layout, whose fourth column is NON_UNIQUE: 1 for
        // T_IX, 0 for T_UX.
        db.rows.add(new Object[] {null, "PUBLIC", "T", 1, null, "T_IX", 3, 1, "A", "A"});
        db.rows.add(new Object[] {null, "PUBLIC", "T", 0, null, "T_UX", 3, 1, "B", "A"});
        TableInfo table = new TableInfo(null, "PUBLIC", "T");
        for (Object item : IndexMetadataLoader.listIndexes(new DatabaseDialect(ServerType.VOLTDB, "9.0"), db.connection(), null, null, false, false, false, false, "TABLE")) {
            table.indexes.add((IndexInfo) item);
        }
        assertEquals(0, index(table, "T_IX").uniqueType);
        assertEquals(1, index(table, "T_UX").uniqueType);
    }

    @Test
    void indexNameAndOptionHelpers() {
        assertEquals("_ADS_PKEY_1", IndexLoader.defaultIndexName("", "K", 1));
        ArrayList<String> values = new ArrayList<>();
        values.add("'a'");
        values.add("'b'");
        // The values, already quoted, are joined with ", " inside IN ( ).
        assertEquals("IN ('a', 'b')", IndexLoader.toInClause(values));
        // The option name "b" finds B=2 in the braced list, so the lookup ignores case.
        assertEquals("2", IndexLoader.findOptionValue("b", "{A=1,B=2}"));
    }
}
