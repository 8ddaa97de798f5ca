package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.common.ui.tree.CTree;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Open From Database... on a PostgreSQL server of the started window: the dialog lists a schema's
 * procedures and functions and opens the chosen one's CREATE in a query window.
 */
class OpenFromDatabaseTest {
    static {
        MouseEvent.getMouseModifiersText(0);
    }

    private final File conn = new File(AppContext.getConnectionFolder(), "p21pg.conn");

    static Connection pg() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
    }

    @BeforeEach
    void schema() throws Exception {
        try (Connection c = pg(); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS p21_open CASCADE");
            st.execute("CREATE SCHEMA p21_open");
            st.execute("CREATE FUNCTION p21_open.add_one(i integer) RETURNS integer LANGUAGE sql AS 'SELECT i + 1'");
            st.execute("CREATE TABLE p21_open.t (a int)");
        }
    }

    @AfterEach
    void drop() throws Exception {
        try (Connection c = pg(); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS p21_open CASCADE");
        }
        conn.delete();
    }

    @Test
    void aChosenFunctionOpensItsCreateInAQueryWindow() throws Exception {
        DatabaseDialect d = new DatabaseDialect(ServerType.POSTGRES);
        for (String[] p : new String[][] {{"name", "p21pg"}, {"rdbms", "POSTGRES"}, {"host", "localhost"}, {"port", "5432"},
                {"database", "backend"}, {"username", "backend"}, {"password", "backend"}, {"servertype", "Test"}}) {
            d.setProperty("connection." + p[0], p[1]);
        }
        d.setBoolean("connection.savepassword", true);
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), d);
        QueryAnalyzerFrame[] frame = {null};
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = Main.createFrame();
                frame[0].setVisible(true);
            });
            CTree servers = frame[0].getTreePanel(0).getTree();
            ServerNode node = null;
            for (int i = 0; i < servers.getRootNode().getChildCount(); i++) {
                if ("p21pg".equals(servers.getRootNode().getChildAt(i).toString())) {
                    node = (ServerNode) servers.getRootNode().getChildAt(i);
                }
            }
            ServerNode pg = node;
            for (int i = 0; i < 100 && !frame[0].isFocused(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> {
                java.awt.Rectangle r = servers.getPathBounds(new TreePath(pg.getPath()));
                servers.dispatchEvent(new MouseEvent(servers, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
            });
            JMenuItem[] item = {null};
            for (int i = 0; i < 100 && item[0] == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                        if (e instanceof JPopupMenu) {
                            for (Component c : ((JPopupMenu) e).getComponents()) {
                                if (c instanceof JMenuItem && "FILE_OPEN_FROM_DATABASE".equals(((JMenuItem) c).getActionCommand())) {
                                    item[0] = (JMenuItem) c;
                                }
                            }
                        }
                    }
                });
            }
            SwingUtilities.invokeAndWait(item[0]::doClick);
            OpenFromDbDialog[] dialog = {null};
            for (Window w : Window.getWindows()) {
                if (w instanceof OpenFromDbDialog && w.isShowing()) {
                    dialog[0] = (OpenFromDbDialog) w;
                }
            }
            SwingUtilities.invokeAndWait(() -> {
                OpenFromDbDialog open = dialog[0];
                assertEquals("<All Schemas>", open.schemaCombo.getSelectedString());
                open.schemaCombo.selectItem("p21_open");
                assertEquals(1, open.objectTable.getRowCount());
                assertEquals("add_one", open.objectTable.getValueAt(0, 1));
                assertEquals("FUNCTION", open.objectTable.getValueAt(0, 2));
                JButton openButton = SelectionDialogTest.button(open.getContentPane(), "Open");
                assertEquals(KeyEvent.VK_O, openButton.getMnemonic());
                assertFalse(openButton.isEnabled());
                open.objectTable.setRowSelectionInterval(0, 0);
                assertTrue(openButton.isEnabled());
                openButton.doClick();
                assertFalse(open.isDisplayable());
            });
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            assertTrue(query.getText().startsWith("CREATE OR REPLACE FUNCTION p21_open.add_one(i integer)"), query.getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
