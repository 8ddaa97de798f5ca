package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Open From Database... on a PostgreSQL server of the started window: the dialog lists a schema's
 * procedures and functions and opens the chosen one's CREATE in a query window.
 */
class OpenFromDatabaseTest {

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
        new java.io.File(AppContext.getConnectionFolder(), "p21pg.conn").delete();
    }

    @Test
    void aChosenFunctionOpensItsCreateInAQueryWindow() throws Exception {
        ServerPopup.register("p21pg", ServerType.POSTGRES, "host", "localhost", "port", "5432", "database", "backend", "username", "backend",
                "password", "backend");
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            JMenuItem[] item = {ServerPopup.item(frame[0], ServerPopup.server(frame[0], "p21pg"), "FILE_OPEN_FROM_DATABASE")};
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
