/*
 * Drives the database object browser end to end against the live database at SchemaTreeTest.PG,
 * after SchemaTreeTest.run sets up roles, a schema, tables and a function with chosen grants. The
 * first test takes the user's route: a frame is built on the event thread and a server node is
 * placed in its tree. The user node's first popup command is recorded and replayed through the
 * frame's action handler with that node selected, and the dialog is then found among the open
 * windows. The second test builds the browser directly, then checks how package items store
 * privilege flags, while rows copies a table model into lists so whole rows can be compared.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.common.ui.tree.BaseTreeNode;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** The object/permission browser: a grantee's privileges on the objects of the chosen kind. */
class ObjectBrowserTest {
    private static List<List<Object>> rows(TableModel model) {
        List<List<Object>> rows = new ArrayList<>();
        for (int r = 0; r < model.getRowCount(); r++) {
            List<Object> row = new ArrayList<>();
            for (int c = 0; c < model.getColumnCount(); c++) {
                row.add(model.getValueAt(r, c));
            }
            rows.add(row);
        }
        return rows;
    }

    @Test
    void userPopupOpensTheBrowserWithTheUsersPrivilegesPerKind() throws Exception {
        // Table t gets SELECT with grant option and INSERT, u gets no grant, and PUBLIC loses
        // EXECUTE on f, so only the explicit grant gives tree_reader access.
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP SCHEMA IF EXISTS tree_p CASCADE", "DROP ROLE IF EXISTS tree_reader",
                "CREATE ROLE tree_reader LOGIN", "CREATE SCHEMA tree_p", "CREATE TABLE tree_p.t (id int)", "CREATE TABLE tree_p.u (id int)",
                "CREATE FUNCTION tree_p.f() RETURNS int AS 'SELECT 1' LANGUAGE sql", "REVOKE ALL ON FUNCTION tree_p.f() FROM PUBLIC",
                "GRANT SELECT ON tree_p.t TO tree_reader WITH GRANT OPTION", "GRANT INSERT ON tree_p.t TO tree_reader",
                "GRANT EXECUTE ON FUNCTION tree_p.f() TO tree_reader");
        // A one-element array lets the lambda run on the event thread hand the frame back.
        QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
        ServerNode server = new ServerNode(new ServerConnection("local", SchemaTreeTest.PG, "backend", "backend"), null);
        // invokeAndWait blocks until the event thread has built the frame and inserted the server
        // node, so the node is in place before the tree is walked.
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = Main.createFrame();
            ((DefaultTreeModel) frame[0].getTreePanel(0).getTree().getModel()).insertNodeInto(server, frame[0].getTreePanel(0).getTree().getRootNode(), 0);
            frame[0].getDockingManager().showToolWindow("Servers");
        });
        try {
            // Walks Security, then Users, then tree_reader below the server node.
            BaseTreeNode user = SchemaTreeTest.child(SchemaTreeTest.child(SchemaTreeTest.child(server, "Security"), "Users"), "tree_reader");
            List<String> commands = new ArrayList<>();
            ((JMenuItem) user.createPopupMenu(e -> commands.add(e.getActionCommand())).getComponent(0)).doClick();
            SwingUtilities.invokeAndWait(() -> {
                // The handler acts on the selected tree node, so the user is selected before the
                // recorded command is dispatched.
                frame[0].getTreePanel(0).getTree().setSelectionPath(new TreePath(user.getPath()));
                frame[0].getActionHandler().actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, commands.get(0)));
            });
            DatabaseObjectBrowser browser = null;
            // Takes a showing JDialog whose content pane is the browser; if several match, the
            // last one wins.
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane() instanceof DatabaseObjectBrowser) {
                    browser = (DatabaseObjectBrowser) ((JDialog) w).getContentPane();
                }
            }
            assertNotNull(browser, "browser dialog");
            DatabaseObjectBrowser b = browser;
            List<List<Object>> tables = new ArrayList<>();
            SwingUtilities.invokeAndWait(() -> {
                for (List<Object> row : rows(b.objectTable.getModel())) {
                    // Only rows of schema tree_p are kept, so objects of other schemas do not
                    // affect the comparison.
                    if ("tree_p".equals(row.get(0))) {
                        tables.add(row);
                    }
                }
            });
            // Column 8 is Select: t shows Grant there for SELECT WITH GRANT OPTION and Yes at
            // column 6, while u, with no grant, is still listed with No throughout.
            assertEquals("Select", browser.objectTable.getModel().getColumnName(8));
            assertEquals(List.of(List.of("tree_p", "t", "No", "No", "No", "No", "Yes", "No", "Grant", "No"),
                    List.of("tree_p", "u", "No", "No", "No", "No", "No", "No", "No", "No")), tables);
            // Switching the kind to functions refills the grid, where f shows Yes.
            SwingUtilities.invokeAndWait(() -> b.typeCombo.setSelectedItem(ObjectBrowserBase.TYPE_FUNCTIONS));
            List<Object> function = null;
            for (List<Object> row : rows(browser.objectTable.getModel())) {
                if ("f".equals(row.get(1))) {
                    function = row;
                }
            }
            assertEquals(List.of("tree_p", "f", "Yes"), function);
        } finally {
            // Every window, the frame and the browser dialog included, is disposed on the event
            // thread and the server node's connection is closed, even after a failed assertion.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
            server.getConnection().close();
        }
    }

    @Test
    void onlyObjectsWithPrivilegesInBrowseModeOneAndPackagesKeepTheirFlagsInTheirRecord() throws Exception {
        SchemaTreeTest.run(SchemaTreeTest.PG, "DROP SCHEMA IF EXISTS tree_q CASCADE", "DROP ROLE IF EXISTS tree_q_reader",
                "CREATE ROLE tree_q_reader", "CREATE SCHEMA tree_q", "CREATE TABLE tree_q.a (id int)", "CREATE TABLE tree_q.b (id int)",
                "GRANT UPDATE ON tree_q.b TO tree_q_reader");
        try (Connection c = DriverManager.getConnection(SchemaTreeTest.PG, "backend", "backend")) {
            // Built straight from a connection for tree_q_reader with mode 1, the grid lists only
            // b, the table with a privilege, with Yes at column 9.
            DatabaseObjectBrowser browser = new DatabaseObjectBrowser(null, 1, DatabaseDialect.forConnection(c), c, "backend", "tree_q_reader", 15);
            List<List<Object>> rows = rows(browser.objectTable.getModel());
            assertEquals(1, rows.size());
            assertEquals("b", rows.get(0).get(1));
            assertEquals("Yes", rows.get(0).get(9));
        }
        ColumnSpec record = new ColumnSpec("PKG1", "APP", "Packages", "tree_q_reader", 0);
        PackagesItem item = new PackagesItem(new PackageInfo("APP", "PKG1"), record, "tree_q_reader", 0);
        // The item writes flag 2 straight into the ColumnSpec it was given, so record.execute
        // becomes 2.
        item.setFlag(2, 2);
        assertEquals(2, record.execute);
        // copyObject gives a copy with separate flags: setting the copy's flag 2 to 0 leaves the
        // item at 2.
        PackagesItem copy = (PackagesItem) item.copyObject();
        copy.setFlag(2, 0);
        assertEquals(2, item.getFlag(2));
        // An item made with no arguments still stores and returns flags.
        PackagesItem blank = new PackagesItem();
        blank.setFlag(0, 1);
        assertEquals(1, blank.getFlag(0));
    }
}
