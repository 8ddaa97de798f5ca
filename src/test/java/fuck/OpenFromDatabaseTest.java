/*
 * Tests Open From Database against PostgreSQL and MariaDB. For PostgreSQL, the per-test hooks
 * build and drop a schema holding one function and one table, and drop also deletes that server's
 * connection file. Each test registers a server through ServerPopup, starts a frame, and opens the
 * dialog from the server's popup with open. It drives the dialog on the event thread, then reads
 * the generated CREATE from the selected query tab. The MariaDB test creates and drops its own
 * database inside its try/finally.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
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

    /**
     * Each call opens a fresh connection, which its callers close with try-with-resources.
     */
    static Connection pg() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://localhost/backend", "backend", "backend");
    }

    @BeforeEach
    void schema() throws Exception {
        try (Connection c = pg(); Statement st = c.createStatement()) {
            // Dropping first clears a schema left behind by a run that failed before cleanup.
            st.execute("DROP SCHEMA IF EXISTS p21_open CASCADE");
            st.execute("CREATE SCHEMA p21_open");
            st.execute("CREATE FUNCTION p21_open.add_one(i integer) RETURNS integer LANGUAGE sql AS 'SELECT i + 1'");
            // The table gives the schema a non-routine object, and the test expects it to be left
            // out of the dialog's list.
            st.execute("CREATE TABLE p21_open.t (a int)");
        }
    }

    @AfterEach
    void drop() throws Exception {
        try (Connection c = pg(); Statement st = c.createStatement()) {
            st.execute("DROP SCHEMA IF EXISTS p21_open CASCADE");
        }
        // The file name is the registered server name plus ".conn". Since this runs after each
        // test, the file is removed even when the test fails.
        new java.io.File(AppContext.getConnectionFolder(), "p21pg.conn").delete();
    }

    @Test
    void aChosenFunctionOpensItsCreateInAQueryWindow() throws Exception {
        ServerPopup.register("p21pg", ServerType.POSTGRES, "host", "localhost", "port", "5432", "database", "backend", "username", "backend",
                "password", "backend");
        // The frame sits in a one-element array so the lambdas and the finally block can reach it.
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            OpenFromDbDialog[] dialog = {open(frame[0], "p21pg")};
            SwingUtilities.invokeAndWait(() -> {
                OpenFromDbDialog open = dialog[0];
                // The dialog opens on all schemas, and choosing "p21_open" narrows the table to
                // that schema's routines: one row here.
                assertEquals("<All Schemas>", open.schemaCombo.getSelectedString());
                open.schemaCombo.selectItem("p21_open");
                assertEquals(1, open.objectTable.getRowCount());
                // Column 1 holds the routine name and column 2 its kind.
                assertEquals("add_one", open.objectTable.getValueAt(0, 1));
                assertEquals("FUNCTION", open.objectTable.getValueAt(0, 2));
                JButton openButton = SelectionDialogTest.button(open.getContentPane(), "Open");
                assertEquals(KeyEvent.VK_O, openButton.getMnemonic());
                // Open stays disabled until a row is selected.
                assertFalse(openButton.isEnabled());
                open.objectTable.setRowSelectionInterval(0, 0);
                assertTrue(openButton.isEnabled());
                openButton.doClick();
                // After Open the dialog is disposed, so it is no longer displayable.
                assertFalse(open.isDisplayable());
            });
            // Read after invokeAndWait has returned, so the click's handler has already run.
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            // The query window holds a CREATE OR REPLACE with the schema-qualified name and the
            // argument list.
            assertTrue(query.getText().startsWith("CREATE OR REPLACE FUNCTION p21_open.add_one(i integer)"), query.getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }

    /** Right-clicks the server, clicks Open From Database...; the dialog shown. */
    static OpenFromDbDialog open(QueryAnalyzerFrame frame, String server) throws Exception {
        // The item is found from the server's popup, and the search for the dialog runs after
        // invokeAndWait returns, so the dialog must be showing by then. The first showing
        // OpenFromDbDialog is returned.
        JMenuItem[] item = {ServerPopup.item(frame, ServerPopup.server(frame, server), "FILE_OPEN_FROM_DATABASE")};
        SwingUtilities.invokeAndWait(item[0]::doClick);
        for (Window w : Window.getWindows()) {
            if (w instanceof OpenFromDbDialog && w.isShowing()) {
                return (OpenFromDbDialog) w;
            }
        }
        throw new AssertionError("no Open From Database dialog");
    }

    @Test
    void onMariaDbTheRegisteredDatabaseStandsForTheSchemaAndItsRoutinesOpen() throws Exception {
        String url = MariaDbDependenciesTest.URL;
        SchemaTreeTest.run(url, "DROP DATABASE IF EXISTS vre_my", "CREATE DATABASE vre_my",
                "CREATE FUNCTION vre_my.f_add(a INT, b INT) RETURNS INT DETERMINISTIC RETURN a + b", "CREATE PROCEDURE vre_my.p_raise(IN d INT) SELECT d + 1");
        ServerPopup.register("vre_my", ServerType.MYSQL, "host", "localhost", "port", "3306", "database", "vre_my", "username", "backend",
                "password", "backend");
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            OpenFromDbDialog open = open(frame[0], "vre_my");
            SwingUtilities.invokeAndWait(() -> {
                // The registered database "vre_my" takes the schema entry at index 1, after one
                // other item.
                assertEquals(2, open.schemaCombo.getItemCount());
                assertEquals("vre_my", open.schemaCombo.getItemAt(1));
                // The procedure is listed before the function, so row 1 is f_add.
                assertEquals(List.of("p_raise PROCEDURE", "f_add FUNCTION"), List.of(open.objectTable.getValueAt(0, 1) + " " + open.objectTable.getValueAt(0, 2),
                        open.objectTable.getValueAt(1, 1) + " " + open.objectTable.getValueAt(1, 2)));
                open.objectTable.setRowSelectionInterval(1, 1);
                SelectionDialogTest.button(open.getContentPane(), "Open").doClick();
            });
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            // (?s) lets .* span the body's line breaks, DEFINER may be any account, and the text
            // must end in "RETURN a + b;" plus a newline.
            assertTrue(query.getText().matches("(?s)CREATE DEFINER=\\S+ FUNCTION `f_add`\\(a INT, b INT\\) RETURNS int.*RETURN a \\+ b;\n"), query.getText());
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            // The connection file and the database are cleaned up in finally, so a failed
            // assertion does not leave them behind.
            new java.io.File(AppContext.getConnectionFolder(), "vre_my.conn").delete();
            SchemaTreeTest.run(url, "DROP DATABASE vre_my");
        }
    }
}
