/*
 * The @BeforeAll step builds both databases once, writes a .conn file for each and loads them with
 * ServerNode.loadRegistered. The tests take the first loaded server as Derby and the second as
 * SQLite. They walk the tree with SchemaTreeTest.names and child. Each script test runs a CREATE
 * script on a fresh database, opens that database as a new ServerNode and requires the regenerated
 * script to equal the first, character for character.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SQLite and Derby servers registered as the program keeps them (a name.conn file each): a SQLite
 * file with dept and emp (emp.dept_id references dept), an embedded Derby database with
 * APP.PRODUCT (primary key, one index). They open to their one database, and their tables'
 * Script CREATE runs on fresh databases and gives the same tables.
 */
class EmbeddedServersTest {
    @TempDir
    static Path dir;
    static ServerNode sqlite;
    static ServerNode derby;

    @BeforeAll
    static void register() throws Exception {
        // Sends Derby's log into target instead of the working directory.
        System.setProperty("derby.stream.error.file", "target/derby.log");
        String file = dir.resolve("p26.db").toString();
        run("jdbc:sqlite:" + file, "CREATE TABLE dept (id INTEGER PRIMARY KEY, name TEXT NOT NULL)",
                "CREATE TABLE emp (id INTEGER PRIMARY KEY, name TEXT, dept_id INTEGER REFERENCES dept (id))",
                "CREATE INDEX emp_name ON emp (name)",
                "CREATE TRIGGER emp_upper AFTER INSERT ON emp BEGIN UPDATE emp SET name = upper(name) WHERE id = new.id; END");
        String database = dir.resolve("p26derby").toString();
        run("jdbc:derby:" + database + ";create=true", "CREATE TABLE PRODUCT (ID INT PRIMARY KEY, NAME VARCHAR(40))",
                "CREATE INDEX PRODUCT_NAME ON PRODUCT (NAME)");
        File connections = Files.createDirectory(dir.resolve("connections")).toFile();
        // Each .conn file holds only the rdbms type and the database path.
        Files.writeString(new File(connections, "lite.conn").toPath(), "connection.rdbms=SQLITE\nconnection.database=" + file + "\n");
        Files.writeString(new File(connections, "embedded.conn").toPath(), "connection.rdbms=DERBY\nconnection.database=" + database + "\n");
        List<ServerNode> servers = ServerNode.loadRegistered(connections);
        // The tests rely on this order: Derby at index 0 and SQLite at index 1.
        derby = servers.get(0);
        sqlite = servers.get(1);
    }

    /**
     * Builds the script for the create-in-new-window action.
     */
    private static String createScript(BaseTreeNode table) {
        return ScriptAction.buildScript(table, "SCRIPT_TABLE_CREATE_NEWWIN");
    }

    private static void run(String url, String... sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
    }

    private static void runScript(String url, String script) throws Exception {
        // String.split drops trailing empty strings, so the final ";\n" leaves no empty statement
        // to execute.
        run(url, script.split(";\n"));
    }

    @Test
    void serversWhoseDriverNamesNoCatalogOpenToTheirOneDatabase() {
        // A SQLite server shows its file name as its only database.
        assertEquals(List.of("p26.db"), SchemaTreeTest.names(sqlite));
        BaseTreeNode file = SchemaTreeTest.child(sqlite, "p26.db");
        assertEquals(List.of("dept", "emp"), SchemaTreeTest.names(SchemaTreeTest.child(file, "Tables")));
        assertEquals(List.of("emp_name"), SchemaTreeTest.names(SchemaTreeTest.child(file, "Indexes")));

        assertEquals(List.of("p26derby"), SchemaTreeTest.names(derby));
        BaseTreeNode app = SchemaTreeTest.child(SchemaTreeTest.child(derby, "p26derby"), "APP");
        assertEquals(List.of("PRODUCT"), SchemaTreeTest.names(SchemaTreeTest.child(app, "Tables")));
        // Only requires PRODUCT_NAME to be among the indexes, not that it is the only one.
        assertTrue(SchemaTreeTest.names(SchemaTreeTest.child(app, "Indexes")).contains("PRODUCT_NAME"));
    }

    @Test
    void sqliteTriggersFolderListsItsTriggers() {
        BaseTreeNode triggers = SchemaTreeTest.child(SchemaTreeTest.child(sqlite, "p26.db"), "Triggers");
        assertEquals(List.of("emp_upper"), SchemaTreeTest.names(triggers));
        // The trigger's CREATE script starts with the trigger text as it was created.
        assertTrue(SchemaTreeTest.child(triggers, "emp_upper").scriptCREATE().startsWith("CREATE TRIGGER emp_upper AFTER INSERT ON emp"));
    }

    @Test
    void sqliteCreateScriptsHoldTheirKeysAndRunOnAFreshFile() throws Exception {
        BaseTreeNode tables = SchemaTreeTest.child(SchemaTreeTest.child(sqlite, "p26.db"), "Tables");
        String script = createScript(SchemaTreeTest.child(tables, "dept")) + createScript(SchemaTreeTest.child(tables, "emp"));
        // Names are backquoted, the foreign key follows the primary key inside the table, and the
        // index comes after the table.
        assertTrue(script.contains("PRIMARY KEY(`id`),\nFOREIGN KEY (`dept_id`) REFERENCES `dept` (`id`)\n);\nCREATE INDEX `emp_name` ON `emp` (`name`);"), script);
        String fresh = dir.resolve("p26fresh.db").toString();
        runScript("jdbc:sqlite:" + fresh, script);
        // The copy is opened straight from a URL, with no user or password.
        ServerNode copy = new ServerNode(new ServerConnection("copy", "jdbc:sqlite:" + fresh, null, null), null);
        BaseTreeNode copied = SchemaTreeTest.child(SchemaTreeTest.child(copy, "p26fresh.db"), "Tables");
        // The round trip must give the same text, so the two scripts carry the same tables, keys
        // and index.
        assertEquals(script, createScript(SchemaTreeTest.child(copied, "dept")) + createScript(SchemaTreeTest.child(copied, "emp")));
    }

    @Test
    void derbyCreateScriptNamesItsKeyColumnsAndRunsOnAFreshDatabase() throws Exception {
        BaseTreeNode app = SchemaTreeTest.child(SchemaTreeTest.child(derby, "p26derby"), "APP");
        String script = createScript(SchemaTreeTest.child(SchemaTreeTest.child(app, "Tables"), "PRODUCT"));
        // Derby names are double-quoted, and the index and table are qualified with the APP
        // schema.
        assertTrue(script.contains("PRIMARY KEY(\"ID\")\n);\nCREATE INDEX \"APP\".\"PRODUCT_NAME\" ON \"APP\".\"PRODUCT\" (\"NAME\");\n"), script);
        // An in-memory Derby database serves as the fresh target.
        runScript("jdbc:derby:memory:p26fresh;create=true", script);
        ServerNode copy = new ServerNode(new ServerConnection("copy", "jdbc:derby:memory:p26fresh", null, null), null);
        // The database appears in the tree as memory:p26fresh, the part of the URL after
        // jdbc:derby:.
        BaseTreeNode copied = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(copy, "memory:p26fresh"), "APP"), "Tables");
        assertEquals(script, createScript(SchemaTreeTest.child(copied, "PRODUCT")));
    }
}
