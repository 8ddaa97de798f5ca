package fuck;

import static org.junit.jupiter.api.Assertions.*;

import com.common.ui.tree.CTree;
import com.common.ui.tree.CTreeNode;
import com.torsalor.datastudio.mainframe.Main;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerFrame;
import com.torsalor.datastudio.queryanalyzer.QueryAnalyzerSettings;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.TreePath;
import org.junit.jupiter.api.Test;

/**
 * The SQL Server audit specification dialog: opened from a SQL Server's popup in the started window
 * (its server answered by a recording connection), and in edit and view mode.
 */
class ServerAuditSpecDialogTest {
    static {
        MouseEvent.getMouseModifiersText(0);
    }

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
        DatabaseDialect d = new DatabaseDialect(ServerType.SQLSERVER);
        for (String[] p : new String[][] {{"name", "p21ms"}, {"rdbms", "SQLSERVER"}, {"host", "localhost"}, {"database", "master"},
                {"username", "sa"}, {"password", "x"}, {"servertype", "Test"}}) {
            d.setProperty("connection." + p[0], p[1]);
        }
        File conn = new File(AppContext.getConnectionFolder(), "p21ms.conn");
        ConnectionFileStore.saveConnection(AppContext.getConnectionFolder(), d);
        // the server's catalog is an empty SQLite database; its audits are one row
        Connection sqlite = DriverManager.getConnection("jdbc:sqlite::memory:");
        List<Object> queries = new ArrayList<>();
        Connection server = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> {
            if (m.getName().equals("prepareStatement") && a[0].toString().contains("sys.server_audits")) {
                queries.add(a[0]);
                return sqlite.prepareStatement("SELECT 'LoginAudit', 1");
            }
            return m.invoke(sqlite, a);
        });
        QueryAnalyzerFrame[] frame = {null};
        List<String> messages = new ArrayList<>();
        Timer answering = TreeCommandsTest.answering(JOptionPane.OK_OPTION, messages);
        try {
            SwingUtilities.invokeAndWait(() -> {
                frame[0] = Main.createFrame();
                frame[0].setVisible(true);
            });
            CTree servers = frame[0].getTreePanel(0).getTree();
            ServerNode node = null;
            for (int i = 0; i < servers.getRootNode().getChildCount(); i++) {
                CTreeNode child = (CTreeNode) servers.getRootNode().getChildAt(i);
                if ("p21ms".equals(child.toString())) {
                    node = (ServerNode) child;
                }
            }
            node.setConnection(new DatabaseDialect(ServerType.SQLSERVER), server, "master");
            ServerNode ms = node;
            for (int i = 0; i < 100 && !frame[0].isFocused(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> {
                TreePath path = new TreePath(ms.getPath());
                java.awt.Rectangle r = servers.getPathBounds(path);
                servers.dispatchEvent(new MouseEvent(servers, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
            });
            JMenuItem[] item = {null};
            for (int i = 0; i < 100 && item[0] == null; i++) {
                Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()) {
                        if (e instanceof JPopupMenu) {
                            for (Component c : ((JPopupMenu) e).getComponents()) {
                                if (c instanceof JMenuItem && "SCHEMA_SERVER_AUDIT_SPEC_NEW".equals(((JMenuItem) c).getActionCommand())) {
                                    item[0] = (JMenuItem) c;
                                }
                            }
                        }
                    }
                });
            }
            assertEquals("New Server Audit Specification...", item[0].getText());
            SwingUtilities.invokeLater(item[0]::doClick);
            ServerAuditSpecDialog dialog = shownDialog();
            assertTrue(queries.contains("SELECT name, is_state_enabled FROM sys.server_audits ORDER BY name"));
            ComboBoxField audit = find(dialog.getContentPane(), ComboBoxField.class);
            SwingUtilities.invokeAndWait(() -> {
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
                dialog.onOk();
            });
            assertTrue(messages.isEmpty(), messages.toString());
            for (int i = 0; i < 100 && dialog.isShowing(); i++) {
                Thread.sleep(50);
            }
            SwingUtilities.invokeAndWait(() -> { });
            QueryAnalyzerSettings query = (QueryAnalyzerSettings) frame[0].getTabManager().getSelectedTab().getComponent();
            assertEquals("CREATE SERVER AUDIT SPECIFICATION [LoginSpec]\nFOR SERVER AUDIT [LoginAudit]\n    ADD (FAILED_LOGIN_GROUP)\n"
                    + "WITH (STATE = ON)\nGO\n", query.getText());
        } finally {
            answering.stop();
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
            conn.delete();
            sqlite.close();
        }
    }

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
            ServerAuditSpecDialog edit = new ServerAuditSpecDialog(null, mssql, server.connection(), spec(), 2);
            assertFalse(find(edit.getContentPane(), JTextField.class).isEnabled());
            ModelSource same = edit.buildResult();
            assertEquals(0, same.resultType);
            assertEquals("No changes have been made.", same.message);

            find(edit.getContentPane(), JCheckBox.class).setSelected(false);
            assertEquals("ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = OFF)\nGO\n", edit.buildResult().script);
            find(edit.getContentPane(), JCheckBox.class).setSelected(true);
            edit.auditActionsModel.deleteRow(1);
            edit.auditActionsModel.setValueAt("BACKUP_RESTORE_GROUP", 1, 0);
            assertEquals("ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = OFF)\nGO\n"
                    + "ALTER SERVER AUDIT SPECIFICATION [LoginSpec]\n    ADD (BACKUP_RESTORE_GROUP),\n    DROP (LOGOUT_GROUP)\nGO\n"
                    + "ALTER SERVER AUDIT SPECIFICATION [LoginSpec] WITH (STATE = ON)\nGO\n", edit.buildResult().script);
            edit.dispose();

            ServerAuditSpecDialog view = new ServerAuditSpecDialog(null, mssql, server.connection(), spec(), 3);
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
            ServerAuditSpecDialog dialog = new ServerAuditSpecDialog(null, new DatabaseDialect(ServerType.SQLSERVER), server.connection());
            // the placeholder name of a new specification has brackets
            assertEquals("Server Audit Specification name has invalid characters.", dialog.buildResult().message);
            find(dialog.getContentPane(), JTextField.class).setText("");
            assertEquals("You must specify a Server Audit Specification name.", dialog.buildResult().message);
            dialog.dispose();
        });
    }
}
