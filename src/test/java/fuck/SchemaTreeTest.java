/*
 * Exercises the database tree against live local PostgreSQL and MariaDB servers. Each test creates
 * its objects through run, which uses a separate connection, then builds or finds a server node
 * and walks down by display text with child. The checks read each node's CREATE script, grid
 * model, properties and popup commands. The third test goes through the whole frame: it saves a
 * connection registration, finds it under Servers, refreshes after adding a table, and sends a
 * popup command through the frame's action handler.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

/**
 * The schema browser on the local servers: a registered server expands to its databases, schemas
 * and object folders, whose catalog queries list the objects; each object gives its grid, popup
 * menu, properties and CREATE script.
 */
class SchemaTreeTest {
    static final String PG = "jdbc:postgresql://localhost:5432/backend";
    static final String MARIADB = "jdbc:mariadb://localhost:3306/backend";

    /**
     * The statements run in order with the connection's default auto-commit, and the first one
     * that fails stops the rest.
     */
    static void run(String url, String... sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement st = c.createStatement()) {
            for (String s : sql) {
                st.execute(s);
            }
        }
    }

    /**
     * Matches a child's toString exactly and returns the first match; the error lists the children
     * that were there.
     */
    static BaseTreeNode child(BaseTreeNode node, String text) {
        for (Object child : node.getChildren()) {
            if (child.toString().equals(text)) {
                return (BaseTreeNode) child;
            }
        }
        throw new AssertionError(text + " not under " + node + ": " + node.getChildren());
    }

    static List<String> names(BaseTreeNode node) {
        return ((List<?>) node.getChildren()).stream().map(String::valueOf).collect(Collectors.toList());
    }

    @Test
    void postgresServerExpandsToSchemaFoldersAndObjects() throws Exception {
        // DROP SCHEMA ... CASCADE removes anything left by an earlier run, so the CREATEs don't
        // collide.
        run(PG, "DROP SCHEMA IF EXISTS tree_t CASCADE", "CREATE SCHEMA tree_t",
                "CREATE TABLE tree_t.orders (id integer PRIMARY KEY, note varchar(20) DEFAULT 'x' NOT NULL)",
                "CREATE VIEW tree_t.order_notes AS SELECT note FROM tree_t.orders",
                "CREATE INDEX orders_note ON tree_t.orders (note)",
                "CREATE FUNCTION tree_t.twice(i integer) RETURNS integer AS 'SELECT i * 2' LANGUAGE sql");
        ServerNode server = new ServerNode(new ServerConnection("local", PG, "backend", "backend"), null);
        BaseTreeNode database = child(server, "backend");
        BaseTreeNode schema = child(database, "tree_t");
        // containsAll allows more folders, such as System Views, which is used below.
        assertTrue(names(schema).containsAll(List.of("Tables", "Views", "Indexes", "Functions")), names(schema).toString());

        BaseTreeNode table = child(child(schema, "Tables"), "orders");
        String ddl = table.scriptCREATE();
        // Only the start of the script is checked: types are spelled as PostgreSQL reports them,
        // and the primary key appears as a named constraint.
        assertTrue(ddl.startsWith("CREATE TABLE \"tree_t\".\"orders\" (\n    id integer NOT NULL,\n"
                + "    note character varying(20) DEFAULT 'x'::character varying NOT NULL,\n    CONSTRAINT orders_pkey PRIMARY KEY (id)"), ddl);
        // Unlike tables, view nodes show schema-qualified names.
        assertTrue(child(child(schema, "Views"), "tree_t.order_notes").scriptCREATE().startsWith("CREATE VIEW \"tree_t\".\"order_notes\" AS\n SELECT"));
        assertEquals("CREATE INDEX orders_note ON tree_t.orders USING btree (note);\n",
                child(child(schema, "Indexes"), "orders_note").scriptCREATE());
        assertTrue(child(child(schema, "Functions"), "twice").scriptCREATE().contains("RETURN"));

        // the schema's folders are PostgreSQL's own where the program has them (TablesQuery, PgViewsNode)
        TableModel grid = child(schema, "Tables").createTableModel();
        // The folder's grid has Schema and Name as its first two columns.
        assertEquals(List.of("Schema", "Name"), List.of(grid.getColumnName(0), grid.getColumnName(1)));
        assertEquals(List.of("tree_t", "orders"), List.of(grid.getValueAt(0, 0), grid.getValueAt(0, 1)));
        assertTrue(names(child(schema, "System Views")).contains("pg_tables"), names(child(schema, "System Views")).toString());
        grid = child(schema, "Indexes").createTableModel();
        // The Indexes folder also lists the primary key's index, after orders_note.
        assertEquals(List.of("orders_note", "orders_pkey"), List.of(grid.getValueAt(0, 0), grid.getValueAt(1, 0)));
        ObjectDetails details = (ObjectDetails) table.getObject();
        assertEquals("TABLE", details.getProperties().get("Type"));
        assertEquals("tree_t", details.getProperties().get("Schema"));
    }

    @Test
    void mariadbDatabaseListsItsFoldersWithoutSchemas() throws Exception {
        // CREATE OR REPLACE lets a repeated run reuse the view, function and trigger; the table is
        // dropped and created again.
        run(MARIADB, "DROP TABLE IF EXISTS tree_items", "CREATE TABLE tree_items (id INT PRIMARY KEY, name VARCHAR(10))",
                "CREATE OR REPLACE VIEW tree_names AS SELECT name FROM tree_items", "CREATE INDEX tree_items_name ON tree_items (name)",
                "CREATE OR REPLACE FUNCTION tree_one() RETURNS INT RETURN 1",
                "CREATE OR REPLACE TRIGGER tree_items_bi BEFORE INSERT ON tree_items FOR EACH ROW SET NEW.name = UPPER(NEW.name)");
        ServerNode server = new ServerNode(new ServerConnection("maria", MARIADB, "backend", "backend"), null);
        BaseTreeNode database = child(server, "backend");
        // A MariaDB database holds its object folders directly, with no schema level under it.
        assertTrue(names(database).containsAll(List.of("Tables", "Views", "Indexes", "Procedures", "Functions", "Events")));
        BaseTreeNode table = child(child(database, "Tables"), "tree_items");
        assertTrue(table.scriptCREATE().startsWith("CREATE TABLE `tree_items` ("), table.scriptCREATE());
        assertTrue(child(child(database, "Views"), "tree_names").scriptCREATE().contains("VIEW `tree_names` AS"));
        // The index script names the database and table in backquotes.
        assertEquals("CREATE INDEX `tree_items_name` ON `backend`.`tree_items` (`name`);\n",
                child(child(database, "Indexes"), "tree_items_name").scriptCREATE());
        assertTrue(child(child(database, "Functions"), "tree_one").scriptCREATE().contains("FUNCTION `tree_one`() RETURNS int"));
        BaseTreeNode trigger = child(child(database, "Triggers"), "tree_items_bi");
        // The trigger node reports the table it is defined on.
        assertEquals("tree_items", trigger.getTableName());
        assertTrue(trigger.scriptCREATE().contains("TRIGGER tree_items_bi BEFORE INSERT ON tree_items FOR EACH ROW"), trigger.scriptCREATE());
    }

    @Test
    void registeredServerShowsInTheServersPanelAndARefreshListsNewTables() throws Exception {
        run(PG, "DROP SCHEMA IF EXISTS tree_r CASCADE", "CREATE SCHEMA tree_r", "CREATE TABLE tree_r.a (id int)");
        DatabaseDialect registration = new DatabaseDialect(ServerType.POSTGRES);
        // Each registration property is stored under a "connection." key.
        for (String[] p : new String[][] {{"name", "tree-pg"}, {"host", "localhost"}, {"port", "5432"}, {"database", "backend"},
                {"username", "backend"}, {"password", "backend"}, {"savepassword", "true"}, {"rdbms", "POSTGRES"}}) {
            registration.setProperty("connection." + p[0], p[1]);
        }
        // The saved file is read when the frame is created; the finally block deletes it again.
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), registration);
        // A one-element array lets the event-thread lambda hand the frame back.
        com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame[] frame = new com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame[1];
        javax.swing.SwingUtilities.invokeAndWait(() -> frame[0] = com.torsalor.datastudio.mainframe.Main.createFrame());
        try {
            com.common.ui.tree.TreePanel servers = frame[0].getTreePanel(0);
            com.common.ui.tree.CTreeNode root = servers.getTree().getRootNode();
            BaseTreeNode server = null;
            // If several children are named "tree-pg", the last one is kept.
            for (int i = 0; i < root.getChildCount(); i++) {
                if (root.getChildAt(i).toString().equals("tree-pg")) {
                    server = (BaseTreeNode) root.getChildAt(i);
                }
            }
            assertNotNull(server, "registered server under Servers");
            assertEquals(List.of("a"), names(child(child(child(server, "backend"), "tree_r"), "Tables")));
            run(PG, "CREATE TABLE tree_r.b (id int)");
            // Table b is created only after the first listing, and the refresh on the event thread
            // must show it next to a.
            javax.swing.SwingUtilities.invokeAndWait(servers::refresh);
            assertEquals(List.of("a", "b"), names(child(child(child(server, "backend"), "tree_r"), "Tables")));

            // selecting the Tables folder lists its tables in the grid below the tree
            BaseTreeNode tablesFolder = child(child(child(server, "backend"), "tree_r"), "Tables");
            javax.swing.SwingUtilities.invokeAndWait(() -> servers.getTree().setSelectionPath(new javax.swing.tree.TreePath(tablesFolder.getPath())));
            javax.swing.JTable grid = ((com.common.ui.tree.DatabaseTree) servers).getGrid();
            // The grid takes the selected folder's model, with the table names in column 1.
            assertEquals(List.of("Schema", "Name"), List.of(grid.getColumnName(0), grid.getColumnName(1)));
            assertEquals(List.of("a", "b"), List.of(grid.getValueAt(0, 1), grid.getValueAt(1, 1)));

            // the table's popup "Script CREATE to New Window" opens a query window with its DDL
            BaseTreeNode b = child(child(child(child(server, "backend"), "tree_r"), "Tables"), "b");
            List<String> commands = new ArrayList<>();
            // Clicking every item records each command in menu order, and only the first one is
            // used below.
            for (java.awt.Component item : b.createPopupMenu(e -> commands.add(e.getActionCommand())).getComponents()) {
                if (item instanceof JMenuItem) {
                    ((JMenuItem) item).doClick();
                }
            }
            javax.swing.SwingUtilities.invokeAndWait(() -> {
                frame[0].getDockingManager().showToolWindow("Servers");
                servers.getTree().setSelectionPath(new javax.swing.tree.TreePath(b.getPath()));
                // b is selected in the Servers tree when the frame's own handler receives the
                // command.
                frame[0].getActionHandler().actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, commands.get(0)));
            });
            com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings window =
                    (com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            // This script, built from the window, uses a tab between a column and its type and
            // spells out NULL, unlike the table script in the first test.
            assertEquals("CREATE TABLE \"tree_r\".\"b\"  ( \n\"id\"\tinteger NULL \n);\n", window.getText());
        } finally {
            javax.swing.SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            new java.io.File(ConnectionFileStore.getConnectionFilePath(AppContext.getConnectionFolder(), registration)).delete();
        }
    }

    @Test
    void popupMenuItemsSendTheirCommandsToTheHandler() {
        List<String> sent = new ArrayList<>();
        MenuContext handler = e -> sent.add(e.getActionCommand());
        // The function node is built from two plain strings and needs no server.
        JPopupMenu menu = new FunctionNode("s", "f").createPopupMenu(handler);
        for (java.awt.Component item : menu.getComponents()) {
            if (item instanceof JMenuItem) {
                ((JMenuItem) item).doClick();
            }
        }
        assertEquals(List.of("SCRIPT_FUNCTION_CREATE_NEWWIN", "SCRIPT_FUNCTION_CREATE_FILEAS", "SCHEMA_FUNCTION_DROP", "TREE_EXECUTE"), sent);
        // For the folder, only the existence of its popup menu is checked.
        assertNotNull(new TablesFolder("s").createPopupMenu(handler));
    }
}
