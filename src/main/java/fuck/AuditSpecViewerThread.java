package fuck;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Reads a SQL Server database audit specification and shows its properties.
 */
final class AuditSpecViewerThread extends Thread {
    static final String QUERY = "SELECT s.name, s.create_date, s.modify_date, s.is_state_enabled, a.name AS audit_name"
            + " FROM sys.database_audit_specifications s LEFT JOIN sys.server_audits a ON s.audit_guid = a.audit_guid WHERE s.name = ?";

    final SchemaDatabaseAuditSpecViewAction action;
    final Component owner;
    final String title;
    final ActionContext context;
    final ConnectionContext target;

    AuditSpecViewerThread(SchemaDatabaseAuditSpecViewAction action, Component owner, String title, ActionContext context, ConnectionContext target) {
        super(title);
        this.action = action;
        this.owner = owner;
        this.title = title;
        this.context = context;
        this.target = target;
    }

    @Override
    public void run() {
        try (PreparedStatement ps = target.connection.prepareStatement(QUERY)) {
            ps.setString(1, target.objectName);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    String message = SchemaDatabaseAuditSpecViewAction.getNotFoundMessage(target.objectName);
                    SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(owner, message, title, JOptionPane.ERROR_MESSAGE));
                    return;
                }
                ResultSetMetaData md = rs.getMetaData();
                Object[][] rows = new Object[md.getColumnCount()][];
                for (int i = 1; i <= rows.length; i++) {
                    rows[i - 1] = new Object[] { md.getColumnLabel(i), rs.getString(i) };
                }
                JTable table = new JTable(rows, new Object[] { Messages.get("AuditSpecViewer.Property", "Property"), Messages.get("AuditSpecViewer.Value", "Value") });
                SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(owner, new JScrollPane(table), title, JOptionPane.PLAIN_MESSAGE));
            }
        } catch (SQLException e) {
            SwingUtilities.invokeLater(() -> MessageDialogs.showException(owner, e));
        }
    }
}
