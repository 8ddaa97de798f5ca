/*
 * End-to-end test against a local PostgreSQL database. It creates a fresh table, inserts a node
 * for it into the first tree panel of a new main frame, selects it, and sends five
 * script-in-new-window commands to the frame's action handler. Each command opens a query tab that
 * textOf finds by an id built from the table name and a running number. The test then checks the
 * SELECT, UPDATE and DELETE texts and runs the INSERT and DROP scripts on the same connection.
 * Frame set-up and dispatch run on the event thread, the checks afterwards on the test thread.
 */
package fuck;

import com.common.ui.tree.CTreeNode;
import com.common.ui.tree.TreePanel;
import com.torsalor.datastudio.mainframe.ActionHandler;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import org.junit.jupiter.api.Test;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import static org.junit.jupiter.api.Assertions.*;

/** From the start: a table selected in the Servers tree, the template commands of its popup sent to the handler, each script in a new tab. */
class TableTemplateActionTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String NAME = "scripts_nw_" + ProcessHandle.current().pid();


    static String textOf(QueryAnalyzerFrame frame, int n) {
        // Tab ids are "script:" + table name + ":" + n, where n counts from 1 in the order the
        // commands were sent.
        return ((QueryAnalyzerSettings) frame.getTabManager().getTab("script:" + NAME + ":" + n).getComponent()).getText();
    }

    @Test
    void tableTemplatesOpenInNewQueryTabs() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend");
             Statement s = c.createStatement()) {
            // Dropping first clears a table left by an earlier run under the same name.
            s.execute("DROP TABLE IF EXISTS " + NAME);
            s.execute("CREATE TABLE " + NAME + " (id integer PRIMARY KEY, note text)");
            // One-slot array so the lambda on the event thread can hand the frame back.
            QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
            try {
                SwingUtilities.invokeAndWait(() -> {
                    frame[0] = Main.createFrame();
                    TableNode node = new TableNode("public", NAME);
                    // The node is bound to a PostgreSQL dialect, the open connection and the
                    // database name before it enters the tree.
                    node.setConnection(new DatabaseDialect(ServerType.POSTGRES, "15"), c, "backend");
                    TreePanel panel = frame[0].getTreePanel(0);
                    CTreeNode root = panel.getTree().getRootNode();
                    ((DefaultTreeModel) panel.getTree().getModel()).insertNodeInto(node, root, 0);
                    // The commands act on the tree selection, so the node is selected first.
                    panel.getTree().setSelectionPath(new TreePath(node.getPath()));
                    frame[0].getDockingManager().showToolWindow("Servers");
                    ActionHandler handler = (ActionHandler) frame[0].getActionHandler();
                    for (String command : new String[] {"SCRIPT_TABLE_SELECT_NEWWIN", "SCRIPT_TABLE_INSERT_NEWWIN",
                            "SCRIPT_TABLE_UPDATE_NEWWIN", "SCRIPT_TABLE_DELETE_NEWWIN", "SCRIPT_TABLE_DROP_NEWWIN"}) {
                        // Sent in this order, which is what makes SELECT tab 1 and DROP tab 5.
                        handler.actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, command));
                    }
                });
                // the table's own popup sends the commands
                JMenuItem select = (JMenuItem) PopupMenus.createMenu(new TableNode("public", NAME), null).getComponent(2);
                // Component 2 of a fresh node's popup carries the same command string as the first
                // one sent to the handler.
                assertEquals("SCRIPT_TABLE_SELECT_NEWWIN", select.getActionCommand());
                // The SELECT quotes every identifier and lists the columns in table order.
                assertEquals("SELECT \"id\", \"note\" FROM \"public\".\"" + NAME + "\"", textOf(frame[0], 1).trim());
                String insert = textOf(frame[0], 2);
                // Running the generated INSERT shows it is valid SQL for this table.
                s.execute(insert);
                assertTrue(textOf(frame[0], 3).startsWith("UPDATE \"public\".\"" + NAME + "\""), textOf(frame[0], 3));
                assertTrue(textOf(frame[0], 4).startsWith("DELETE FROM \"public\".\"" + NAME + "\""), textOf(frame[0], 4));
                s.execute(textOf(frame[0], 5));
                // After the DROP script runs, the metadata lookup finds no table of that name.
                assertFalse(c.getMetaData().getTables(null, "public", NAME, null).next());
            } finally {
                // Frame and table are cleaned up even when an assertion failed.
                SwingUtilities.invokeAndWait(() -> frame[0].dispose());
                s.execute("DROP TABLE IF EXISTS " + NAME);
            }
        }
    }
}
