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

/** From the start: a table and a view selected in the Servers tree, the script commands of their popups sent to the handler, each script in a new tab. */
class TableCreateScriptActionTest {
    /** Unique a run, so runs from several checkouts on the same servers do not meet. */
    static final String NAME = "scripts_nw_" + ProcessHandle.current().pid();


    static String textOf(QueryAnalyzerFrame frame, int n) {
        return ((QueryAnalyzerSettings) frame.getTabManager().getTab("script:" + NAME + ":" + n).getComponent()).getText();
    }

    @Test
    void tableScriptsOpenInNewQueryTabs() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend");
             Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS " + NAME);
            s.execute("CREATE TABLE " + NAME + " (id integer PRIMARY KEY, note text)");
            s.execute("DROP VIEW IF EXISTS " + NAME + "_v");
            s.execute("CREATE VIEW " + NAME + "_v AS SELECT 1 AS one");
            QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
            try {
                SwingUtilities.invokeAndWait(() -> {
                    frame[0] = Main.createFrame();
                    TableNode node = new TableNode("public", NAME);
                    node.setConnection(new DatabaseDialect(ServerType.POSTGRES, "15"), c, "backend");
                    TreePanel panel = frame[0].getTreePanel(0);
                    CTreeNode root = panel.getTree().getRootNode();
                    ((DefaultTreeModel) panel.getTree().getModel()).insertNodeInto(node, root, 0);
                    panel.getTree().setSelectionPath(new TreePath(node.getPath()));
                    frame[0].getDockingManager().showToolWindow("Servers");
                    ActionHandler handler = (ActionHandler) frame[0].getActionHandler();
                    for (String command : new String[] {"SCRIPT_TABLE_CREATE_NEWWIN", "SCRIPT_TABLE_SELECT_NEWWIN", "SCRIPT_TABLE_INSERT_NEWWIN",
                            "SCRIPT_TABLE_UPDATE_NEWWIN", "SCRIPT_TABLE_DELETE_NEWWIN", "SCRIPT_TABLE_DROP_NEWWIN"}) {
                        handler.actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, command));
                    }
                    ViewNode view = new ViewNode("public", NAME + "_v", 0);
                    view.setConnection(new DatabaseDialect(ServerType.POSTGRES, "15"), c, "backend");
                    ((DefaultTreeModel) panel.getTree().getModel()).insertNodeInto(view, root, 0);
                    panel.getTree().setSelectionPath(new TreePath(view.getPath()));
                    handler.actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, "SCRIPT_VIEW_CREATE_NEWWIN"));
                });
                // the table's own popup sends the command
                JMenuItem first = (JMenuItem) PopupMenus.createMenu(new TableNode("public", NAME), null).getComponent(0);
                assertEquals("SCRIPT_TABLE_CREATE_NEWWIN", first.getActionCommand());
                TabWrapper tab = frame[0].getTabManager().getTab("script:" + NAME + ":1");
                assertNotNull(tab);
                String text = ((QueryAnalyzerSettings) tab.getComponent()).getText();
                assertTrue(text.contains("CREATE TABLE \"public\".\"" + NAME + "\""), text);
                assertTrue(text.contains("PRIMARY KEY(\"id\")"), text);
                assertEquals("SELECT \"id\", \"note\" FROM \"public\".\"" + NAME + "\"", textOf(frame[0], 2).trim());
                String insert = textOf(frame[0], 3);
                s.execute(insert);
                assertTrue(textOf(frame[0], 4).startsWith("UPDATE \"public\".\"" + NAME + "\""), textOf(frame[0], 4));
                assertTrue(textOf(frame[0], 5).startsWith("DELETE FROM \"public\".\"" + NAME + "\""), textOf(frame[0], 5));
                s.execute(textOf(frame[0], 6));
                assertFalse(c.getMetaData().getTables(null, "public", NAME, null).next());
                String view = ((QueryAnalyzerSettings) frame[0].getTabManager().getTab("script:" + NAME + "_v:7").getComponent()).getText();
                assertTrue(view.startsWith("CREATE VIEW \"public\".\"" + NAME + "_v\""), view);
            } finally {
                SwingUtilities.invokeAndWait(() -> frame[0].dispose());
                s.execute("DROP TABLE IF EXISTS " + NAME);
                s.execute("DROP VIEW IF EXISTS " + NAME + "_v");
            }
        }
    }
}
