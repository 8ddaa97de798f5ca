/*
 * Builds the server catalog as tables in a named H2 in-memory database and registers a SQL Server
 * entry whose connection file gets that database's URL appended. The test drives the menu item,
 * picker and edit dialog from the test thread. It polls for windows and for status text, which
 * settles after a dialog is shown. The second test builds a picker on an empty database and checks
 * the failure it reports.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * Server Audit Specifications... on a SQL Server of the started window: the picker loads the
 * specifications (the server's catalog views are H2 tables in a SYS schema), filters them, and the
 * one picked with Options opens in the audit specification dialog for editing.
 */
class ItemPickerDialogTest {
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database alive after connections close, so the tables
     * made on one connection are seen by the picker's own connections.
     */
    static final String URL = "jdbc:h2:mem:p21b_audit;DB_CLOSE_DELAY=-1";

    /**
     * Checks Window.getWindows up to 200 times at 50 ms, about 10 s, and returns the first showing
     * window of the type; otherwise it throws AssertionError.
     */
    static <T extends Window> T shown(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Waits up to about 5 s for the expected text, then returns whatever is shown, so a timeout
     * fails assertEquals with the last text seen.
     */
    static String status(ItemPickerDialog picker, String expected) throws Exception {
        for (int i = 0; i < 100 && !picker.statusLabel.getText().equals(expected); i++) {
            Thread.sleep(50);
        }
        return picker.statusLabel.getText();
    }

    @Test
    void aSpecificationPickedWithOptionsOpensForEditing() throws Exception {
        Connection catalog = DriverManager.getConnection(URL);
        try (Statement st = catalog.createStatement()) {
            st.execute("CREATE SCHEMA sys");
            st.execute("CREATE TABLE sys.server_audits (audit_guid int, name varchar(128), is_state_enabled boolean)");
            st.execute("CREATE TABLE sys.server_audit_specifications (server_specification_id int, name varchar(128), audit_guid int, is_state_enabled boolean)");
            st.execute("CREATE TABLE sys.server_audit_specification_details (server_specification_id int, audit_action_name varchar(128))");
            st.execute("INSERT INTO sys.server_audits VALUES (1, 'LoginAudit', true), (2, 'BackupAudit', true)");
            // LoginSpec (id 10) belongs to the enabled audit 1, LoginAudit; BackupSpec (id 20) is
            // disabled and belongs to audit 2.
            st.execute("INSERT INTO sys.server_audit_specifications VALUES (10, 'LoginSpec', 1, true), (20, 'BackupSpec', 2, false)");
            st.execute("INSERT INTO sys.server_audit_specification_details VALUES (10, 'LOGOUT_GROUP'), (10, 'FAILED_LOGIN_GROUP'), (20, 'BACKUP_RESTORE_GROUP')");
        }
        // The returned file is both appended to and deleted in finally.
        File conn = ServerPopup.register("p21b_ms", ServerType.SQLSERVER);
        // its address is the stand-in's
        java.nio.file.Files.write(conn.toPath(), ("connection.url=" + URL + "\n").getBytes(), java.nio.file.StandardOpenOption.APPEND);
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            ServerNode node = ServerPopup.server(frame[0], "p21b_ms");
            // the tree's own connection speaks as SQL Server; the picker logs in at the registered address
            node.setConnection(new DatabaseDialect(ServerType.SQLSERVER), DriverManager.getConnection(URL), "master");
            JMenuItem item = ServerPopup.item(frame[0], node, "SCHEMA_SERVER_AUDIT_SPECS");
            assertEquals("Server Audit Specifications...", item.getText());
            // The item opens a dialog, so its click is queued rather than awaited.
            SwingUtilities.invokeLater(item::doClick);
            ItemPickerDialog picker = shown(ItemPickerDialog.class);
            assertEquals("2 of 2 audit specifications", status(picker, "2 of 2 audit specifications"));
            SwingUtilities.invokeAndWait(() -> {
                // BackupSpec is row 0 although it was inserted second. Column 3 joins a
                // specification's actions with ", ", FAILED_LOGIN_GROUP before LOGOUT_GROUP, which
                // is the reverse of insertion.
                assertEquals("BackupSpec", picker.table.getValueAt(0, 0));
                assertEquals("FAILED_LOGIN_GROUP, LOGOUT_GROUP", picker.table.getValueAt(1, 3));
                // The lower-case filter "login" keeps only LoginSpec, so the count drops to 1 of
                // 2.
                picker.synModel.setText("login");
            });
            assertEquals("1 of 2 audit specifications", status(picker, "1 of 2 audit specifications"));
            SwingUtilities.invokeAndWait(() -> {
                // Options stays disabled until a row is selected.
                assertFalse(picker.jButtonOptions.isEnabled());
                picker.table.setRowSelectionInterval(0, 0);
                // The selected item carries the name of the audit its audit_guid points to: 1
                // gives LoginAudit.
                assertEquals("LoginAudit", picker.getSelectedItem().serverAudit);
                assertTrue(picker.jButtonOptions.isEnabled());
            });
            SwingUtilities.invokeLater(picker.jButtonOptions::doClick);
            ServerAuditSpecDialog edit = shown(ServerAuditSpecDialog.class);
            SwingUtilities.invokeAndWait(() -> {
                assertEquals("FAILED_LOGIN_GROUP", edit.auditActionsModel.getValueAt(0, 0));
                // The first JCheckBox in the content pane is cleared; the script expected below
                // turns the specification's state off.
                ServerAuditSpecDialogTest.find(edit.getContentPane(), JCheckBox.class).setSelected(false);
                edit.onOk();
            });
            // Waits up to about 5 s for the dialog to close, then flushes queued events so the
            // script tab exists before it is read.
            for (int i = 0; i < 100 && edit.isShowing(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            assertEquals("ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = OFF)\nGO\n", query.getText());
        } finally {
            // Disposal runs on the event thread; deleting the file removes the registered server
            // entry again.
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            conn.delete();
            catalog.close();
        }
    }

    @Test
    void aServerWithoutTheCatalogViewsSaysWhyNothingLoaded() throws Exception {
        // The database has no sys tables, and the user and password are empty.
        ServerConnection server = new ServerConnection("p21b_empty", "jdbc:h2:mem:p21b_empty", "", "");
        server.serverType = new DatabaseDialect(ServerType.SQLSERVER);
        ItemPickerDialog[] picker = {null};
        // The picker is constructed without an owner and is never shown; loading starts without
        // it.
        SwingUtilities.invokeAndWait(() -> picker[0] = new ItemPickerDialog((java.awt.Frame) null, server, ""));
        for (int i = 0; i < 100 && !picker[0].statusLabel.getText().startsWith("Cannot"); i++) {
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(picker[0].statusLabel.getText().startsWith("Cannot load the audit specifications: "), picker[0].statusLabel.getText());
            assertEquals(0, picker[0].table.getRowCount());
            assertNull(picker[0].getSelectedItem());
            picker[0].dispose();
        });
    }
}
