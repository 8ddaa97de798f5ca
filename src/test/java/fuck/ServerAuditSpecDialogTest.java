/*
 * Tests the audit specification dialog in two ways: opened from a registered server's popup in the
 * started window, and built directly in its edit and view modes. For the popup tests, the server's
 * connection is either a proxy over in-memory SQLite that records and answers the audit query, or
 * an in-memory H2 database that holds the audit table. The shown dialog is then found by polling
 * the open windows. Fields are set on the event thread, and the script that buildResult returns,
 * or that OK puts in a new editor tab, is compared with the expected CREATE or ALTER text.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import org.junit.jupiter.api.Test;

/**
 * The SQL Server audit specification dialog: opened from a SQL Server's popup in the started window
 * (its server answered by a recording connection), and in edit and view mode.
 */
class ServerAuditSpecDialogTest {
    /**
     * Depth-first search that returns the first component of the given type, so each test reaches
     * the name field, the combo box and the check box as the first of their kind.
     */
    static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, for the dialog that the menu click opens.
     */
    static ServerAuditSpecDialog shownDialog() throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof ServerAuditSpecDialog && w.isShowing()) {
                    return (ServerAuditSpecDialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    @Test
    void newSpecificationFromTheServerPopupGivesACreateScriptOrAskForTheAudit() throws Exception {
        // Writes a registration file for the server, which the finally block deletes.
        File conn = ServerPopup.register("p21ms", ServerType.SQLSERVER, "host", "localhost", "database", "master", "username", "sa");
        // the server's catalog is an empty SQLite database; its audits are one row
        Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:");
        List<Object> queries = new ArrayList<>();
        // Only prepareStatement calls whose SQL mentions sys.server_audits are recorded and
        // answered with a single row, LoginAudit and 1; every other call goes straight to SQLite.
        Connection server = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> {
            if (m.getName().equals("prepareStatement") && a[0].toString().contains("sys.server_audits")) {
                queries.add(a[0]);
                return sqlite.prepareStatement("SELECT 'LoginAudit', 1");
            }
            return m.invoke(sqlite, a);
        });
        List<String> messages = new ArrayList<>();
        // Answers any option dialog with OK and collects its message; an empty list at the end
        // shows that OK raised no dialog.
        Timer answering = TreeCommandsTest.answering(JOptionPane.OK_OPTION, messages);
        // A one-element array, so that the lambda in the finally block can reach the frame.
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            ServerNode node = ServerPopup.server(frame[0], "p21ms");
            // Makes the proxy the node's connection, so the dialog's query goes through it.
            node.setConnection(new DatabaseDialect(ServerType.SQLSERVER), server, "master");
            JMenuItem[] item = {ServerPopup.item(frame[0], node, "SCHEMA_SERVER_AUDIT_SPEC_NEW")};
            assertEquals("New Server Audit Specification...", item[0].getText());
            // Uses invokeLater because the click opens a modal dialog, which would keep
            // invokeAndWait from returning.
            SwingUtilities.invokeLater(item[0]::doClick);
            ServerAuditSpecDialog dialog = shownDialog();
            assertTrue(queries.contains("SELECT name, is_state_enabled FROM sys.server_audits ORDER BY name"));
            ComboBoxField audit = find(dialog.getContentPane(), ComboBoxField.class);
            SwingUtilities.invokeAndWait(() -> {
                // The combo box holds two entries, even though the query returns a single row.
                assertEquals(2, audit.getItemCount());
                find(dialog.getContentPane(), JTextField.class).setText("LoginSpec");
                dialog.auditActionsModel.setValueAt("FAILED_LOGIN_GROUP", 0, 0);
                assertEquals(2, dialog.auditActionsModel.getRowCount()); // a blank row for the next group
            });
            // no server audit chosen: the dialog says so and stays open
            ModelSource missing = dialog.buildResult();
            assertEquals(2, missing.resultType);
            assertSame(audit, missing.focusComponent);
            SwingUtilities.invokeAndWait(() -> {
                audit.setSelectedItem("LoginAudit");
                find(dialog.getContentPane(), JCheckBox.class).setSelected(true);
                // After the audit is chosen and the check box is ticked, onOk is expected to close
                // the dialog and open the script in a new tab, with no message raised.
                dialog.onOk();
            });
            assertTrue(messages.isEmpty(), messages.toString());
            // Waits up to five seconds for the dialog to close; the empty invokeAndWait that
            // follows lets queued event-thread work, such as opening the tab, finish first.
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            // The ticked check box gives WITH (STATE = ON), and only the filled action row becomes
            // the ADD list, so the blank row is left out.
            assertEquals("CREATE SERVER AUDIT SPECIFICATION [LoginSpec]\nFOR SERVER AUDIT [LoginAudit]\n    ADD (FAILED_LOGIN_GROUP)\n"
                    + "WITH (STATE = ON)\nGO\n", query.getText());
        } finally {
            answering.stop();
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            conn.delete();
            sqlite.close();
        }
    }

    @Test
    void aServerRegisteredAsSqlServerGetsItsKindsQuotesWhateverItsDriver() throws Exception {
        // the registration's address is an H2 database whose SYS.SERVER_AUDITS holds one audit
        String url = "jdbc:h2:mem:w31_audit;DB_CLOSE_DELAY=-1";
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive between connections, so the
        // window's own connection still sees the table.
        Connection h2 = DriverManager.getConnection(url);
        h2.createStatement().execute("CREATE SCHEMA sys");
        h2.createStatement().execute("CREATE TABLE sys.server_audits AS SELECT 'VvcAudit' name, TRUE is_state_enabled");
        // The registration is written directly as properties, holding only the database kind and
        // the URL.
        File conn = new File(AppContext.getConnectionFolder(), "w31ms.conn");
        Properties registration = new Properties();
        registration.setProperty("connection.rdbms", "SQLSERVER");
        registration.setProperty("connection.url", url);
        PropertiesStore.save(registration, conn.getPath());
        QueryAnalyzerFrame[] frame = {ServerPopup.start()};
        try {
            ServerNode node = ServerPopup.server(frame[0], "w31ms");
            JMenuItem item = ServerPopup.item(frame[0], node, "SCHEMA_SERVER_AUDIT_SPEC_NEW");
            SwingUtilities.invokeLater(item::doClick);
            ServerAuditSpecDialog dialog = shownDialog();
            SwingUtilities.invokeAndWait(() -> {
                find(dialog.getContentPane(), JTextField.class).setText("VvcSpec");
                find(dialog.getContentPane(), ComboBoxField.class).setSelectedItem("VvcAudit");
                dialog.auditActionsModel.setValueAt("FAILED_LOGIN_GROUP", 0, 0);
                // The square-bracket quoting shows that the SQL Server kind comes from the
                // registration and not from the H2 driver behind the URL.
                assertEquals("CREATE SERVER AUDIT SPECIFICATION [VvcSpec]", dialog.buildResult().script.split("\n")[0]);
                dialog.dispose();
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            conn.delete();
            h2.close();
        }
    }

    /**
     * An existing, enabled specification with two actions, used by both the edit and the view
     * test.
     */
    static AuditSpec spec() {
        AuditSpec spec = new AuditSpec("LoginSpec");
        spec.serverAudit = "LoginAudit";
        spec.enabled = true;
        spec.actions.add("FAILED_LOGIN_GROUP");
        spec.actions.add("LOGOUT_GROUP");
        return spec;
    }

    @Test
    void editAltersOnlyWhatChangedAndViewIsReadOnly() throws Exception {
        RecordingConnection server = new RecordingConnection();
        server.rows.add(new Object[] {"LoginAudit", true});
        DatabaseDialect mssql = new DatabaseDialect(ServerType.SQLSERVER);
        SwingUtilities.invokeAndWait(() -> {
            // The last argument selects the mode: these tests pass 2 for edit and 3 for view.
            ServerAuditSpecDialog edit = new ServerAuditSpecDialog(null, mssql, server.connection(), spec(), 2);
            assertEquals("Server Audit Specification - LoginSpec", edit.getTitle());
            // The name can't be changed while editing.
            assertFalse(find(edit.getContentPane(), JTextField.class).isEnabled());
            ModelSource same = edit.buildResult();
            // Unchanged input gives result type 0 with a message instead of a script.
            assertEquals(0, same.resultType);
            assertEquals("No changes have been made.", same.message);

            find(edit.getContentPane(), JCheckBox.class).setSelected(false);
            // Only the state changed, so the script is a single ALTER of the state.
            assertEquals("ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = OFF)\nGO\n", edit.buildResult().script);
            find(edit.getContentPane(), JCheckBox.class).setSelected(true);
            // The rows start as FAILED_LOGIN_GROUP, LOGOUT_GROUP and a blank row; deleting row 1
            // removes LOGOUT_GROUP, so row 1 is then the blank one that gets BACKUP_RESTORE_GROUP.
            // With the state back ON, the script turns the specification off, changes its actions,
            // and then turns it on again.
            edit.auditActionsModel.deleteRow(1);
            edit.auditActionsModel.setValueAt("BACKUP_RESTORE_GROUP", 1, 0);
            assertEquals("ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = OFF)\nGO\n"
                    + "ALTER SERVER AUDIT SPECIFICATION [LoginSpec]\n    ADD (BACKUP_RESTORE_GROUP),\n    DROP (LOGOUT_GROUP)\nGO\n"
                    + "ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = ON)\nGO\n", edit.buildResult().script);
            edit.dispose();

            ServerAuditSpecDialog view = new ServerAuditSpecDialog(null, mssql, server.connection(), spec(), 3);
            // In view mode the audit choice and the actions table are disabled, and only the two
            // actions are shown, with no blank row for a new one.
            assertFalse(find(view.getContentPane(), ComboBoxField.class).isEnabled());
            assertFalse(view.auditActionsTable.isEnabled());
            assertEquals(2, view.auditActionsModel.getRowCount());
            view.dispose();
        });
    }

    @Test
    void namesThatCannotBeUsedAreRefused() throws Exception {
        RecordingConnection server = new RecordingConnection();
        SwingUtilities.invokeAndWait(() -> {
            // Without a spec, the constructor opens a new specification.
            ServerAuditSpecDialog dialog = new ServerAuditSpecDialog(null, new DatabaseDialect(ServerType.SQLSERVER), server.connection());
            // the placeholder name of a new specification has brackets
            assertEquals("Server Audit Specification name has invalid characters.", dialog.buildResult().message);
            // An empty name is refused with a message of its own.
            find(dialog.getContentPane(), JTextField.class).setText("");
            assertEquals("You must specify a Server Audit Specification name.", dialog.buildResult().message);
            dialog.dispose();
        });
    }
}
