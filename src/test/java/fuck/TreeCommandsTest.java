/*
 * Drives the started main window's tree commands end to end against real databases. Before each
 * test, a fresh start_t schema with one table and one SQL function is built on the local
 * PostgreSQL database. The frame is then created on the event thread, and a server node for that
 * database is inserted first under the Servers tree root. A test walks the tree by child names to
 * a node, selects it, and passes a command string to the frame's action handler. It then checks
 * the database, the tree, the message of any option dialog, or the text and messages of the
 * selected query tab. Option dialogs are answered by a polling Swing timer, and two tests repeat
 * the scripting checks on MariaDB.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.TreePanel;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Commands sent from the Servers tree of the started window to its ActionHandler, on the local
 * PostgreSQL server.
 */
class TreeCommandsTest {
    /**
     * Every JDBC connection to this database in the class, and the PostgreSQL server node, log in
     * as user backend with password backend.
     */
    static final String PG = "jdbc:postgresql://localhost:5432/backend";

    static {
        // Loads the mouse event class before any window shows, so the toolkit thread never loads
        // it at the same time as the event thread.
        MouseEvent.getMouseModifiersText(0);
    }

    /**
     * Built fresh in start for each test and disposed in stop.
     */
    private QueryAnalyzerFrame frame;
    /**
     * The PostgreSQL node; stop closes its connection only after the frame is gone.
     */
    private ServerNode server;
    /**
     * Messages of the option dialogs the timer answered, in the order seen, so get(0) is the first
     * dialog a command showed.
     */
    private final List<String> dialogs = new ArrayList<>();
    /**
     * Null unless the test called answer; stop halts it, since a started Swing timer keeps firing
     * until stopped.
     */
    private Timer answering;

    @BeforeEach
    void start() throws Exception {
        // The schema is dropped with CASCADE and rebuilt so each test starts from one table and
        // one function. This holds whatever an earlier test dropped, created (such as v_orders) or
        // left behind after a failure.
        try (Connection c = DriverManager.getConnection(PG, "backend", "backend"); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS start_t CASCADE");
            st.execute("CREATE SCHEMA start_t");
            st.execute("CREATE TABLE start_t.orders (id integer)");
            st.execute("CREATE FUNCTION start_t.twice(i integer) RETURNS integer AS 'SELECT i * 2' LANGUAGE sql");
        }
        // invokeAndWait makes the frame and its tree exist before the test body runs.
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            server = new ServerNode(new ServerConnection("local", PG, "backend", "backend"), null);
            TreePanel servers = frame.getTreePanel(0);
            ((DefaultTreeModel) servers.getTree().getModel()).insertNodeInto(server, servers.getTree().getRootNode(), 0);
            frame.getDockingManager().showToolWindow("Servers");
        });
    }

    @AfterEach
    void stop() throws Exception {
        if (answering != null) {
            answering.stop();
        }
        // Disposed on the event thread, where Swing components must be handled.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        server.getConnection().close();
    }

    /** Answers every option dialog that opens with the given option, noting its message. */
    private void answer(int option) {
        // Must run before send. send blocks on the event thread while the command runs, and a
        // modal option dialog shown by the command pumps events in its own loop. The timer's ticks
        // still fire there and can answer it.
        answering = answering(option, dialogs);
    }

    /** A started timer that answers every option dialog with the option, noting its message in the list. */
    static Timer answering(int option, List<String> dialogs) {
        // Every 50 ms the action scans all windows, on the event thread.
        Timer answering = new Timer(50, e -> {
            for (Window w : Window.getWindows()) {
                // Only showing dialogs whose first content child is a JOptionPane count, which is
                // how JOptionPane's own dialogs are built; other dialogs are left alone.
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                    // Noted before answering; String.valueOf turns a non-string message into text.
                    dialogs.add(String.valueOf(pane.getMessage()));
                    // Setting the value makes JOptionPane close its dialog, and the blocked show
                    // call then returns this option to the command.
                    pane.setValue(option);
                }
            }
        });
        answering.start();
        return answering;
    }

    private BaseTreeNode select(String... path) throws Exception {
        return select(server, path);
    }

    /**
     * The one-element array carries the node out of the lambda, which can only capture effectively
     * final locals. Each name picks the child of that name from the node reached so far. For
     * example, backend, start_t, Functions, twice ends at the function node.
     */
    private BaseTreeNode select(BaseTreeNode from, String... path) throws Exception {
        BaseTreeNode[] node = { from };
        SwingUtilities.invokeAndWait(() -> {
            for (String name : path) {
                node[0] = SchemaTreeTest.child(node[0], name);
            }
            // send passes only a command string and the frame, so this selection is the only thing
            // naming the node a command is for.
            frame.getTreePanel(0).getTree().setSelectionPath(new TreePath(node[0].getPath()));
        });
        return node[0];
    }

    private void send(String command) throws Exception {
        // invokeAndWait returns once actionPerformed has finished on the event thread, with any
        // dialog it showed already answered.
        SwingUtilities.invokeAndWait(() -> frame.getActionHandler().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, command)));
    }

    /**
     * Opens its own connection, so it sees what the database holds rather than what the tree
     * shows; true when pg_proc has a function named twice in schema start_t.
     */
    private static boolean functionExists() throws Exception {
        try (Connection c = DriverManager.getConnection(PG, "backend", "backend");
                PreparedStatement ps = c.prepareStatement("SELECT 1 FROM pg_proc p JOIN pg_namespace n ON n.oid = p.pronamespace WHERE n.nspname = 'start_t' AND p.proname = 'twice'");
                ResultSet rs = ps.executeQuery()) {
            return rs.next();
        }
    }

    @Test
    void dropFunctionAsksThenDropsAndRemovesTheNode() throws Exception {
        BaseTreeNode function = select("backend", "start_t", "Functions", "twice");
        // YES confirms the drop question, so the command goes on to drop.
        answer(JOptionPane.YES_OPTION);
        send("SCHEMA_FUNCTION_DROP");
        assertEquals("Are you sure you want to DROP the function start_t.twice?", dialogs.get(0));
        assertTrue(!functionExists());
        // A null parent shows the node left the tree as well as the database.
        assertNull(function.getParent());
    }

    @Test
    void dropFunctionIsRefusedWhenTheRegistrationForbidsDrops() throws Exception {
        BaseTreeNode function = select("backend", "start_t", "Functions", "twice");
        // Set after selecting, and answered with OK, which only dismisses the refusal message.
        server.getDialect().setProperty("property.visualeditingdrop", "false");
        answer(JOptionPane.OK_OPTION);
        send("SCHEMA_FUNCTION_DROP");
        assertTrue(dialogs.get(0).startsWith("Local Permission: DROP not allowed."), dialogs.toString());
        assertTrue(functionExists());
        // After the refusal, both the function and its node are still there.
        assertTrue(function.getParent() != null);
    }

    @Test
    void auditSpecificationPropertiesAreRefusedWithoutThePropertiesPermission() throws Exception {
        select("backend", "start_t", "Tables", "orders");
        // With properties switched off, the view command is expected to show only the refusal
        // text, which OK dismisses.
        server.getDialect().setProperty("property.visualeditingprops", "false");
        answer(JOptionPane.OK_OPTION);
        send("SCHEMA_DATABASE_AUDIT_SPEC_VIEW");
        assertEquals("Local Permission: View Properties not allowed. [Change in Server Registration->Permissions].", dialogs.get(0));
    }

    @Test
    void scriptCommandsOpenTheScriptInANewQueryWindow() throws Exception {
        select("backend", "start_t", "Functions", "twice");
        // The script is read from the selected tab, where the command leaves its new query window.
        send("SCRIPT_FUNCTION_CREATE_NEWWIN");
        TabManager tabs = frame.getTabManager();
        QueryAnalyzerSettings created = (QueryAnalyzerSettings) tabs.getSelectedTab().getComponent();
        assertTrue(created.getText().startsWith("CREATE OR REPLACE FUNCTION start_t.twice"), created.getText());

        select("backend", "start_t", "Tables", "orders");
        send("SCRIPT_TABLETYPE_PERMISSIONS_GRANT");
        QueryAnalyzerSettings grants = (QueryAnalyzerSettings) tabs.getSelectedTab().getComponent();
        // The grant script quotes schema and table and names the grantee, backend here, with each
        // statement ending in ";\n".
        assertTrue(grants.getText().contains("GRANT SELECT ON \"start_t\".\"orders\" TO backend;\n"), grants.getText());
        // The new window carries a connection, not only text.
        assertTrue(grants.getConnection() != null);
    }

    @Test
    void scriptsToNewWindowRunOnTheConnectionOfTheirNode() throws Exception {
        select("backend", "start_t", "Tables", "orders");
        send("SCRIPT_TABLE_CREATE_NEWWIN");
        // The table is dropped outside the app, so the CREATE script can run without an "already
        // exists" error. An echo of the trimmed script after ">[SQL] " with no "[Error]" means it
        // ran on the node's connection.
        SchemaTreeTest.run(PG, "DROP TABLE start_t.orders");
        // TREE_EXECUTE runs the text of the selected tab, here the CREATE TABLE script.
        send("TREE_EXECUTE");
        QueryAnalyzerSettings create = (QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent();
        assertTrue(create.getMessagesText().startsWith(">[SQL] " + create.getText().trim()) && !create.getMessagesText().contains("[Error]"), create.getMessagesText());

        SchemaTreeTest.run(PG, "CREATE VIEW start_t.v_orders AS SELECT id FROM start_t.orders");
        // The view is found under its schema-qualified name, unlike the table and function nodes
        // above.
        select("backend", "start_t", "Views", "start_t.v_orders");
        send("SCRIPT_VIEW_ALTER_NEWWIN");
        send("TREE_EXECUTE");
        QueryAnalyzerSettings alter = (QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent();
        // PostgreSQL's ALTER VIEW takes no query: the view's ALTER replaces it, and PostgreSQL runs it
        assertTrue(alter.getMessagesText().startsWith(">[SQL] CREATE OR REPLACE VIEW \"start_t\".\"v_orders\"") && !alter.getMessagesText().contains("[Error]"), alter.getMessagesText());
    }

    @Test
    void mariaDbDatabaseListsItsOwnObjectsAndItsEventScriptsItsCreate() throws Exception {
        // Reuses the MariaDB URL of another test class; this node also logs in as backend.
        String url = MariaDbDependenciesTest.URL;
        // A database of its own with one table and one event, so the tree listing can be checked
        // to hold only that table.
        SchemaTreeTest.run(url, "DROP DATABASE IF EXISTS vre_my2", "CREATE DATABASE vre_my2", "CREATE TABLE vre_my2.only_here (x INT)",
                "CREATE EVENT vre_my2.ev_purge ON SCHEDULE EVERY 1 DAY DO DELETE FROM vre_my2.only_here");
        ServerNode maria = new ServerNode(new ServerConnection("maria", url, "backend", "backend"), null);
        try {
            SwingUtilities.invokeAndWait(() -> {
                TreePanel servers = frame.getTreePanel(0);
                ((DefaultTreeModel) servers.getTree().getModel()).insertNodeInto(maria, servers.getTree().getRootNode(), 1);
            });
            // The list must be exactly only_here, with no table from another database under
            // vre_my2.
            assertEquals(List.of("only_here"), SchemaTreeTest.names(select(maria, "vre_my2", "Tables")));
            select(maria, "vre_my2", "Events", "ev_purge");
            send("SCRIPT_EVENT_CREATE_NEWWIN");
            String create = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            // (?s) lets .* span line breaks in the schedule clause; DEFINER may be any account,
            // and the script must end with the event body, a semicolon and a newline.
            assertTrue(create.matches("(?s)CREATE DEFINER=\\S+ EVENT `vre_my2`.`ev_purge` ON SCHEDULE EVERY 1 DAY .* DO DELETE FROM vre_my2.only_here;\n"), create);
        } finally {
            // Runs even when an assertion fails, dropping the database and closing the node's
            // connection.
            SchemaTreeTest.run(url, "DROP DATABASE vre_my2");
            maria.getConnection().close();
        }
    }

    @Test
    void mariaDbTableAndViewOfAnotherDatabaseScriptTheirCreateSelectDropAndGrantThere() throws Exception {
        String url = MariaDbDependenciesTest.URL;
        SchemaTreeTest.run(url, "DROP DATABASE IF EXISTS i41_other", "CREATE DATABASE i41_other",
                "CREATE TABLE i41_other.only_here (id INT PRIMARY KEY, note VARCHAR(20))");
        ServerNode maria = new ServerNode(new ServerConnection("maria", url, "backend", "backend"), null);
        // A separate JDBC statement reads the definitions the server reports, for comparison with
        // the scripted ones.
        try (Connection c = DriverManager.getConnection(url, "backend", "backend"); Statement st = c.createStatement()) {
            SwingUtilities.invokeAndWait(() -> {
                TreePanel servers = frame.getTreePanel(0);
                ((DefaultTreeModel) servers.getTree().getModel()).insertNodeInto(maria, servers.getTree().getRootNode(), 1);
            });
            BaseTreeNode table = select(maria, "i41_other", "Tables", "only_here");
            ResultSet shown = st.executeQuery("SHOW CREATE TABLE i41_other.only_here");
            shown.next();
            // SHOW CREATE TABLE gives the name in column 1 and the definition in column 2.
            String before = shown.getString(2);
            // Here the CREATE script comes from clicking the item in the node's own popup menu,
            // built with the frame's action handler, instead of from send.
            for (java.awt.Component item : table.createPopupMenu(frame.getActionHandler()).getComponents()) {
                if (item instanceof JMenuItem && "SCRIPT_TABLE_CREATE_NEWWIN".equals(((JMenuItem) item).getActionCommand())) {
                    SwingUtilities.invokeAndWait(((JMenuItem) item)::doClick);
                }
            }
            String create = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            assertTrue(create.contains("CREATE TABLE `i41_other`.`only_here`") && create.contains("PRIMARY KEY(`id`)"), create);
            // on a fresh database the script gives an equal table
            SchemaTreeTest.run(url, "DROP DATABASE i41_other", "CREATE DATABASE i41_other", create,
                    "INSERT INTO i41_other.only_here VALUES (1, 'kept')");
            // After the database is rebuilt from the script alone, the server's definition must
            // equal the one read before, so the script round-trips. The inserted row 'kept' feeds
            // the SELECT check below.
            shown = st.executeQuery("SHOW CREATE TABLE i41_other.only_here");
            shown.next();
            assertEquals(before, shown.getString(2));

            select(maria, "i41_other", "Tables", "only_here");
            send("SCRIPT_TABLE_SELECT_NEWWIN");
            String select = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            // Semicolons are stripped so JDBC runs the script as a single query.
            ResultSet rows = st.executeQuery(select.replace(";", ""));
            assertTrue(rows.next() && "kept".equals(rows.getString("note")), select);

            // its view and its grant script under database.name too, and run from the registered database act there
            SchemaTreeTest.run(url, "CREATE VIEW i41_other.v_here AS SELECT id, note FROM i41_other.only_here",
                    "CREATE USER IF NOT EXISTS i41_ro@localhost", "GRANT SELECT ON i41_other.only_here TO i41_ro@localhost");
            // Sent while only_here is still selected from the SELECT step; the expected text names
            // the user granted just above, quoted as 'i41_ro'@'localhost'.
            send("SCRIPT_TABLETYPE_PERMISSIONS_GRANT");
            String grant = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            assertEquals("GRANT SELECT ON `i41_other`.`only_here` TO 'i41_ro'@'localhost';\n", grant);
            select(maria, "i41_other", "Views", "v_here");
            send("SCRIPT_VIEW_CREATE_NEWWIN");
            String createView = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            // The view's CREATE, ALTER and DROP scripts are opened in turn and each is read from
            // the selected tab.
            send("SCRIPT_VIEW_ALTER_NEWWIN");
            String alterView = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            assertTrue(alterView.startsWith("ALTER VIEW `i41_other`.`v_here` AS select"), alterView);
            send("SCRIPT_VIEW_DROP_NEWWIN");
            String dropView = ((QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent()).getText();
            assertEquals("DROP VIEW `i41_other`.`v_here`;\n", dropView);
            // The order exercises each script: ALTER on the existing view, DROP, re-CREATE from
            // the script, then the grant is revoked and restored from the grant script.
            SchemaTreeTest.run(url, alterView, dropView, createView, "REVOKE SELECT ON i41_other.only_here FROM i41_ro@localhost", grant);
            // A row comes back only if the recreated view returns data and the join finds a
            // privilege row for i41_ro, so one query checks both scripts.
            rows = st.executeQuery("SELECT v.note FROM i41_other.v_here v JOIN information_schema.table_privileges p"
                    + " ON p.table_schema = 'i41_other' AND p.grantee = \"'i41_ro'@'localhost'\"");
            assertTrue(rows.next() && "kept".equals(rows.getString(1)), createView);
        } finally {
            // IF EXISTS on both, since the user exists only if the test got past creating it.
            SchemaTreeTest.run(url, "DROP DATABASE IF EXISTS i41_other", "DROP USER IF EXISTS i41_ro@localhost");
            maria.getConnection().close();
        }
    }

    @Test
    void rightClickShowsTheNodePopupWhoseItemsGoToTheHandler() throws Exception {
        BaseTreeNode function = select("backend", "start_t", "Functions", "twice");
        // Shown so the tree has on-screen bounds and a popup can appear.
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = frame.getTreePanel(0).getTree();
            // Cleared so the assertion below proves the right-click did the selecting.
            tree.setSelectionPath(null);
            java.awt.Rectangle r = tree.getPathBounds(new TreePath(function.getPath()));
            // A button-3 press with popupTrigger set, two pixels inside the node's bounds, acts as
            // a right click.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        assertEquals(function, frame.getTreePanel(0).getTree().getSelectedNode(null));
        JMenuItem item = findPopupItem();
        // The listener list must hold the handler itself, so the click reaches the same handler
        // that send uses.
        assertTrue(java.util.Arrays.asList(item.getActionListeners()).contains(frame.getActionHandler()));
        SwingUtilities.invokeAndWait(item::doClick);
        QueryAnalyzerSettings created = (QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent();
        assertTrue(created.getText().startsWith("CREATE OR REPLACE FUNCTION start_t.twice"), created.getText());
    }

    /** The "Script CREATE to New Window" item of the popup menu shown. */
    private static JMenuItem findPopupItem() {
        // A shown popup appears in the menu selection manager's selected path, which is how the
        // item is found without a reference to the menu.
        for (javax.swing.MenuElement path : javax.swing.MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (path instanceof JPopupMenu) {
                for (java.awt.Component c : ((JPopupMenu) path).getComponents()) {
                    if (c instanceof JMenuItem && "SCRIPT_FUNCTION_CREATE_NEWWIN".equals(((JMenuItem) c).getActionCommand())) {
                        return (JMenuItem) c;
                    }
                }
            }
        }
        // Also reached when a popup is shown but lacks the item.
        throw new AssertionError("no popup shown");
    }
}
