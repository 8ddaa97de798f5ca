/*
 * On a MariaDB server, creates a parent table, a child with a foreign key, a view and a trigger
 * once per class under random-suffixed names. The tests check the schema tree's Dependencies
 * folder, the dependency query for the view and the trigger, and trigger DDL loading. The URL
 * comes from an environment variable with a local default. Every test shares the one static
 * connection opened in create and closed in drop.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.common.ui.tree.BaseTreeNode;

/** The Dependencies folder of the schema tree and trigger DDL on the local MariaDB. */
class MariaDbDependenciesTest {
    static final String URL = System.getenv().getOrDefault("BACKEND_MARIADB_URL", "jdbc:mariadb://localhost:3306/backend");
    /**
     * Eight hex characters of a random UUID keep each run's object names apart from those of other
     * runs on the same database.
     */
    static final String S = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    /**
     * S is the random suffix shared by all four object names.
     */
    static final String PARENT = "dp_" + S, CHILD = "dc_" + S, VIEW = "dv_" + S, TRIGGER = "dt_" + S;
    static Connection connection;

    @BeforeAll
    static void create() throws Exception {
        connection = DriverManager.getConnection(URL, "backend", "backend");
        try (Statement s = connection.createStatement()) {
            s.execute("CREATE TABLE " + PARENT + " (id INT PRIMARY KEY)");
            s.execute("CREATE TABLE " + CHILD + " (id INT PRIMARY KEY, p INT, FOREIGN KEY (p) REFERENCES " + PARENT + " (id))");
            s.execute("CREATE VIEW " + VIEW + " AS SELECT id FROM " + CHILD);
            // The trigger body assigns p to itself and changes no data; it only has to exist with
            // readable DDL.
            s.execute("CREATE TRIGGER " + TRIGGER + " BEFORE INSERT ON " + CHILD + " FOR EACH ROW SET NEW.p = NEW.p");
        }
    }

    @AfterAll
    static void drop() throws Exception {
        try (Statement s = connection.createStatement()) {
            // The view goes first and the child table before its parent, whose key the child's
            // foreign key references; the trigger is dropped together with its table.
            s.execute("DROP VIEW " + VIEW);
            s.execute("DROP TABLE " + CHILD);
            s.execute("DROP TABLE " + PARENT);
        }
        connection.close();
    }

    /**
     * The tests compare nodes by their string form, which is their name.
     */
    static List<String> names(List<?> nodes) {
        return nodes.stream().map(String::valueOf).collect(Collectors.toList());
    }

    @Test
    void tableDependenciesFolderListsReferencedTableAndItself() {
        ServerNode server = new ServerNode(new ServerConnection("maria", URL, "backend", "backend"), null);
        // The path runs from the server to database backend, then to its Tables folder, then to
        // the child table.
        BaseTreeNode table = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(server, "backend"), "Tables"), CHILD);
        BaseTreeNode folder = SchemaTreeTest.child(table, NodeNames.DEPENDENCIES);
        assertTrue(folder instanceof MySqlDependenciesNode);
        List<String> found = names(folder.getChildren());
        // The folder lists the referenced parent and also the table itself.
        assertTrue(found.contains(PARENT) && found.contains(CHILD), found.toString());
        TableModel grid = folder.createTableModel();
        // The folder's grid has one row per node in the folder.
        assertEquals(found.size(), grid.getRowCount());
    }

    @Test
    void viewAndTriggerDependOnTheirTable() throws Exception {
        DatabaseDialect dialect = new DatabaseDialect(ServerType.MYSQL, connection.getMetaData().getDatabaseProductVersion());
        for (Object[] object : new Object[][] {{VIEW, 1}, {TRIGGER, 8}}) {
            MySqlDependenciesNode folder = new MySqlDependenciesNode("backend", (String) object[0], (Integer) object[1]);
            // The folder is queried directly on the shared connection, outside any tree.
            folder.setConnection(dialect, connection, "backend");
            List<?> found = folder.queryNodes();
            // Both the view and the trigger must list the child table as a TableNode.
            assertTrue(found.stream().anyMatch(n -> n instanceof TableNode && CHILD.equals(n.toString())), found.toString());
        }
    }

    @Test
    void triggerDdlComesBack() throws Exception {
        DatabaseDialect dialect = new DatabaseDialect(ServerType.MYSQL, connection.getMetaData().getDatabaseProductVersion());
        TriggerInfo trigger = TriggerLoader.getTrigger(dialect, connection, "backend", "backend", TRIGGER, "backend", CHILD);
        assertNotNull(trigger);
        // The loaded DDL must keep the trigger's body text.
        assertTrue(trigger.createText.contains("TRIGGER") && trigger.createText.contains("SET NEW.p = NEW.p"), trigger.createText);
    }
}
