/*
 * GUI tests that register a PostgreSQL server as p25pg before each test and show the window, then
 * run queries and tree commands against it. register saves the .conn file and then creates the
 * frame, replacing the frame and servers fields. Tests that need another server dispose the
 * current frame and call register again. popup and answer drive context menus and confirmation
 * dialogs, and dialogs collects the answered messages in order. stop disposes whichever frame is
 * current and deletes every .conn file these tests create.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.common.ui.tree.BaseTreeNode;
import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.filesystem.CTreeMountNode;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The started window with a PostgreSQL server registered as p25pg: queries run from its File and
 * Query menus, the Servers tree's popup, a table's Dependencies folder and a refused login.
 */
class ServersAndQueryTest {
    static {
        // Loads the mouse event class before any window shows (see TreeCommandsTest).
        MouseEvent.getMouseModifiersText(0);
    }

    /**
     * Matches the file that start registers, so stop can delete it.
     */
    private final File conn = new File(AppContext.getConnectionFolder(), "p25pg.conn");
    private QueryAnalyzerFrame frame;
    private CTree servers;
    /**
     * Messages of the dialogs answered by the timer, in the order they appeared: index 0 is the
     * first dialog.
     */
    private final List<String> dialogs = new ArrayList<>();
    /**
     * Set by answer. stop stops it so it cannot answer dialogs from later tests.
     */
    private Timer answering;

    @BeforeEach
    void start() throws Exception {
        // Port 5432 with password backend is the working login. aRefusedLogin... re-registers
        // p25bad with a wrong password.
        register("p25pg", "POSTGRES", "5432", "backend");
    }

    @AfterEach
    void stop() throws Exception {
        if (answering != null) {
            answering.stop();
        }
        // Disposes only the current frame. Tests that re-register dispose the earlier frame
        // themselves.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        conn.delete();
        // These files come from only some tests. Deleting a file that is not there just returns
        // false.
        new File(AppContext.getConnectionFolder(), "p25bad.conn").delete();
        new File(AppContext.getConnectionFolder(), "p32maria.conn").delete();
    }

    /** Registers the local server of the kind (PostgreSQL, MariaDB) under the name, then starts the window and shows it. */
    private void register(String name, String rdbms, String port, String password) throws Exception {
        DatabaseDialect d = new DatabaseDialect(ServerType.byName(rdbms));
        // Each pair gets the connection. prefix. servertype Test marks the registration's
        // environment.
        for (String[] p : new String[][] {{"name", name}, {"rdbms", rdbms}, {"host", "localhost"}, {"port", port},
                {"database", "backend"}, {"username", "backend"}, {"password", password}, {"servertype", "Test"}}) {
            d.setProperty("connection." + p[0], p[1]);
        }
        // Without this flag the password would be saved empty and the login would fail.
        d.setBoolean("connection.savepassword", true);
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), d);
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            // servers is reassigned for each new frame, so the helpers always read the current
            // window's tree.
            servers = frame.getTreePanel(0).getTree();
            frame.setVisible(true);
        });
    }

    private ServerNode server(String name) {
        CTreeNode root = servers.getRootNode();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Only ServerNode children of the root match, so mount nodes with the same label are
            // passed over.
            if (root.getChildAt(i) instanceof ServerNode && name.equals(root.getChildAt(i).toString())) {
                return (ServerNode) root.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Gives the focus to the component and waits until it holds it. */
    private static void focus(Component c) throws Exception {
        // Repeats toFront and requestFocusInWindow every 50 ms, up to 100 times, because focus is
        // granted asynchronously.
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; i++) {
            SwingUtilities.invokeAndWait(() -> {
                SwingUtilities.getWindowAncestor(c).toFront();
                c.requestFocusInWindow();
            });
            Thread.sleep(50);
        }
        // Flushes pending events so the focus owner is final before it is checked.
        SwingUtilities.invokeAndWait(() -> { });
        assertSame(c, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
    }

    private static AbstractButton item(JMenu menu, String text) {
        for (int i = 0; i < menu.getItemCount(); i++) {
            if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError(text);
    }

    /**
     * menu is the index in the menu bar. The tests use 0 for New Query and 2 for Execute.
     */
    private void click(int menu, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> item(frame.getJMenuBar().getMenu(menu), text).doClick());
    }

    /**
     * The selected tab's component is cast, so this fails if the shown tab is not a query editor.
     */
    private QueryAnalyzerSettings shownQuery() {
        return (QueryAnalyzerSettings) frame.getTabManager().getSelectedTab().getComponent();
    }

    private void answer(int option) {
        answering = TreeCommandsTest.answering(option, dialogs);
    }

    /** Right-clicks the node in the Servers tree and clicks the item of its popup that sends the command. */
    private void popup(CTreeNode node, String command) throws Exception {
        // Waits for the window to be focused first so the right-click is handled on the active
        // window.
        for (int i = 0; i < 100 && !frame.isFocused(); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            TreePath path = new TreePath(node.getPath());
            // Scrolling first makes getPathBounds return bounds for a visible row, which the press
            // needs.
            servers.scrollPathToVisible(path);
            java.awt.Rectangle r = servers.getPathBounds(path);
            // A popup-trigger press with button 3 at 2 pixels inside the row, as a right-click.
            servers.dispatchEvent(new MouseEvent(servers, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
        });
        // Waits up to 5 seconds for the tree to take focus from the press before reading the open
        // popup.
        for (int i = 0; i < 100 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != servers; i++) {
            Thread.sleep(50);
        }
        JMenuItem found = null;
        for (MenuElement path : MenuSelectionManager.defaultManager().getSelectedPath()) {
            if (path instanceof JPopupMenu) {
                for (Component c : ((JPopupMenu) path).getComponents()) {
                    // If several items carry the command, the last match is clicked. assertTrue
                    // fails with the command name if none does.
                    if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
                        found = (JMenuItem) c;
                    }
                }
            }
        }
        assertTrue(found != null, command);
        SwingUtilities.invokeAndWait(found::doClick);
    }

    @Test
    void executeRunsTheEditorWithTheCaretInItAndRefreshesTheTreeHoldingTheFocus() throws Exception {
        ServerNode pg = server("p25pg");
        // The selected server becomes the connection of the query that New Query opens.
        SwingUtilities.invokeAndWait(() -> servers.setSelectionPath(new TreePath(pg.getPath())));
        focus(servers);
        click(0, "New Query");
        QueryAnalyzerSettings query = shownQuery();
        SwingUtilities.invokeAndWait(() -> query.setText("select 1+1 as two"));
        focus(query.getTextArea());
        click(2, "Execute");
        // The result text lists each result set as its column name, its value and a blank line:
        // two, 2.
        assertEquals("two\n2\n\n", query.getResultText());

        // with the Servers tree focused, Execute reads the server's children again
        Object database = pg.getChildAt(0);
        SwingUtilities.invokeAndWait(() -> query.setText("select 3"));
        focus(servers);
        // With the tree focused, Execute refreshes the server's children and does not run the
        // editor. The result still shows the earlier two, not 3 from the new text.
        click(2, "Execute");
        assertEquals("two\n2\n\n", query.getResultText());
        assertNotSame(database, pg.getChildAt(0));
    }

    @Test
    void aNewQueryOnARegisteredMariaDbRunsEachStatementOfTheEditor() throws Exception {
        // The p25pg frame is replaced by one that also lists the MariaDB server on port 3306.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        register("p32maria", "MYSQL", "3306", "backend");
        ServerNode maria = server("p32maria");
        SwingUtilities.invokeAndWait(() -> servers.setSelectionPath(new TreePath(maria.getPath())));
        click(0, "New Query");
        QueryAnalyzerSettings query = shownQuery();
        SwingUtilities.invokeAndWait(() -> query.setText("select 1 as a; select 2 as b;"));
        focus(query.getTextArea());
        click(2, "Execute");
        // Each of the two statements gives its own block, a then b. The messages text is the
        // failure message, so a failure shows the server's reply.
        assertEquals("a\n1\n\nb\n2\n\n", query.getResultText(), query.getMessagesText());
    }

    @Test
    void anOpenedFileTakesTheSelectedServerAndANewQueryWithNoneSelectedIsNotConnected() throws Exception {
        File script = Files.createTempFile("p25", ".sql").toFile();
        Files.writeString(script.toPath(), "select 'opened' as f");
        ServerNode pg = server("p25pg");
        SwingUtilities.invokeAndWait(() -> {
            servers.setSelectionPath(new TreePath(pg.getPath()));
            // The file is opened while p25pg is selected, so the query it opens runs on that
            // server.
            FileOpener.open(frame, script);
        });
        SwingUtilities.invokeAndWait(() -> shownQuery().execute());
        assertEquals("f\nopened\n\n", shownQuery().getResultText());
        script.delete();

        // With nothing selected, New Query opens an editor with no connection, and executing only
        // reports Not connected.
        SwingUtilities.invokeAndWait(() -> servers.clearSelection());
        click(0, "New Query");
        focus(shownQuery().getTextArea());
        click(2, "Execute");
        assertEquals("Not connected.\n", shownQuery().getMessagesText());
    }

    @Test
    void deleteFromTheServersPopupRemovesTheRegistrationOrTheMountAfterAsking() throws Exception {
        ServerNode pg = server("p25pg");
        // The confirmation is answered YES, so the registration file is deleted and the node is
        // detached from the tree.
        answer(JOptionPane.YES_OPTION);
        popup(pg, "TREE_SCHEMA_DELETE");
        assertEquals("Delete the server registration p25pg?", dialogs.get(0));
        assertFalse(conn.exists());
        assertNull(pg.getParent());

        java.util.Properties props = AppContext.getInstance().getConnectionProperties();
        MountedConnectionFolder.addMount("p25mount", Files.createTempDirectory("p25mount").toString());
        try {
            // The mount node is built and added by hand, since the frame was created before the
            // mount existed.
            CTreeMountNode mount = new CTreeMountNode("p25mount", new File(MountedConnectionFolder.findMount(props, "p25mount").getFolder()));
            SwingUtilities.invokeAndWait(() -> {
                servers.getRootNode().add(mount);
                servers.reload();
            });
            popup(mount, "TREE_SCHEMA_DELETE");
            // The mount's confirmation is the second answered dialog. Removal drops the mount
            // property and detaches the node.
            assertEquals("Remove the mounted connection folder p25mount?", dialogs.get(1));
            assertNull(MountedConnectionFolder.findMount(props, "p25mount"));
            assertNull(mount.getParent());
        } finally {
            // Removing again in finally cleans up if the test fails before the delete.
            MountedConnectionFolder.removeMount("p25mount");
        }
    }

    @Test
    void aPostgresTableOpensToItsDependenciesBothWays() throws Exception {
        // Creates a view on t and a foreign key from emp to dept, so dependencies can be checked
        // in both directions.
        try (Connection c = DriverManager.getConnection(TreeCommandsTest.PG, "backend", "backend"); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS p25_deps CASCADE");
            st.execute("CREATE SCHEMA p25_deps");
            st.execute("CREATE TABLE p25_deps.t (id int)");
            st.execute("CREATE VIEW p25_deps.v AS SELECT id FROM p25_deps.t");
            st.execute("CREATE TABLE p25_deps.dept (id int PRIMARY KEY)");
            st.execute("CREATE TABLE p25_deps.emp (id int, dept_id int REFERENCES p25_deps.dept)");
            try {
                BaseTreeNode tables = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(server("p25pg"), "backend"), "p25_deps"), "Tables");
                // t's dependent shows as the qualified p25_deps.v. emp lists the table it
                // references, dept, and dept lists the table referencing it, emp.
                assertEquals("[p25_deps.v]", dependencies(SchemaTreeTest.child(tables, "t")));
                assertEquals("[dept]", dependencies(SchemaTreeTest.child(tables, "emp")));
                assertEquals("[emp]", dependencies(SchemaTreeTest.child(tables, "dept")));
            } finally {
                // Dropped in finally so a failed assertion does not leave the schema behind.
                st.execute("DROP SCHEMA p25_deps CASCADE");
            }
        }
    }

    /** Opens the table in the tree, then its Dependencies folder; gives the folder's objects after the table itself. */
    private String dependencies(BaseTreeNode table) throws Exception {
        List<Object> found = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // The table must not be a leaf, so it can be expanded. Expanding loads its children,
            // and the first one must be the Dependencies folder.
            assertFalse(servers.getModel().isLeaf(table));
            servers.expandPath(new TreePath(table.getPath()));
            BaseTreeNode folder = (BaseTreeNode) table.getChildAt(0);
            assertEquals(TreeLabels.DEPENDENCIES, folder.toString());
            assertFalse(servers.getModel().isLeaf(folder));
            servers.expandPath(new TreePath(folder.getPath()));
            // Starts at 1 to skip child 0, which the method's comment describes as the table
            // itself.
            for (int i = 1; i < folder.getChildCount(); i++) {
                found.add(folder.getChildAt(i));
            }
        });
        return found.toString();
    }

    @Test
    void aRefusedLoginIsShownWithTheServersMessage() throws Exception {
        // The p25pg frame is replaced by one that also lists p25bad, saved with a wrong password.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        register("p25bad", "POSTGRES", "5432", "wrong password");
        ServerNode bad = server("p25bad");
        answer(JOptionPane.OK_OPTION);
        // Expanding the node tries to log in. The refused login leaves the node with no children,
        // and the timer answers the error with OK.
        SwingUtilities.invokeAndWait(() -> servers.expandPath(new TreePath(bad.getPath())));
        assertEquals(0, bad.getChildCount());
        assertTrue(dialogs.get(0).startsWith("Cannot connect to p25bad.\n"), dialogs.toString());
        assertTrue(dialogs.get(0).contains("password authentication failed"), dialogs.toString());
        // Checks that the root log4j logger still has a ConsoleAppender named console.
        assertTrue(org.apache.log4j.Logger.getRootLogger().getAppender("console") instanceof org.apache.log4j.ConsoleAppender);

        // a SQLite file in a folder that doesn't exist fails the same way, with the driver's reason
        File missing = new File(AppContext.getConnectionFolder(), "p25bad.conn");
        // The SQLite registration is written as a raw properties file, with a database path whose
        // folder does not exist.
        Files.writeString(missing.toPath(), "connection.name=p25bad\nconnection.rdbms=SQLITE\nconnection.database=/p25-no-such-folder/x.db\n");
        // A new frame is created so the tree reads the rewritten p25bad.conn.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
        SwingUtilities.invokeAndWait(() -> {
            frame = Main.createFrame();
            servers = frame.getTreePanel(0).getTree();
            frame.setVisible(true);
        });
        ServerNode lite = server("p25bad");
        SwingUtilities.invokeAndWait(() -> servers.expandPath(new TreePath(lite.getPath())));
        assertEquals(0, lite.getChildCount());
        // The second answered dialog carries the SQLite driver's own reason for the failure.
        assertTrue(dialogs.get(1).contains("Unable to open the database file"), dialogs.toString());
    }
}
