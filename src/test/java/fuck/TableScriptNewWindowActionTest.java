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

/** From the start: a table selected in the Servers tree, SCRIPT_TABLE_CREATE_NEWWIN sent to the handler, its script in a new tab. */
class TableScriptNewWindowActionTest {

    @Test
    void tableScriptOpensInANewQueryTab() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/backend", "backend", "backend");
             Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS scripts_nw");
            s.execute("CREATE TABLE scripts_nw (id integer PRIMARY KEY, note text)");
            QueryAnalyzerFrame[] frame = new QueryAnalyzerFrame[1];
            try {
                SwingUtilities.invokeAndWait(() -> {
                    frame[0] = Main.createFrame();
                    TableNode node = new TableNode("public", "scripts_nw");
                    node.setConnection(new DatabaseDialect(ServerType.POSTGRES, "15"), c, "backend");
                    TreePanel panel = frame[0].getTreePanel(0);
                    CTreeNode root = panel.getTree().getRootNode();
                    ((DefaultTreeModel) panel.getTree().getModel()).insertNodeInto(node, root, 0);
                    panel.getTree().setSelectionPath(new TreePath(node.getPath()));
                    frame[0].getDockingManager().showToolWindow("Servers");
                    ((ActionHandler) frame[0].getActionHandler())
                            .actionPerformed(new ActionEvent(frame[0], ActionEvent.ACTION_PERFORMED, "SCRIPT_TABLE_CREATE_NEWWIN"));
                });
                // the table's own popup sends the command
                JMenuItem first = (JMenuItem) PopupMenus.createMenu(new TableNode("public", "scripts_nw"), null).getComponent(0);
                assertEquals("SCRIPT_TABLE_CREATE_NEWWIN", first.getActionCommand());
                TabWrapper tab = frame[0].getTabManager().getTab("script:scripts_nw:1");
                assertNotNull(tab);
                String text = ((QueryAnalyzerSettings) tab.getComponent()).getText();
                assertTrue(text.contains("CREATE TABLE \"public\".\"scripts_nw\""), text);
                assertTrue(text.contains("PRIMARY KEY(\"id\")"), text);
            } finally {
                SwingUtilities.invokeAndWait(() -> frame[0].dispose());
                s.execute("DROP TABLE IF EXISTS scripts_nw");
            }
        }
    }
}
