/*
 * Lists an open connection's properties as Property/Value rows read from its JDBC metadata. The
 * constructor only builds the empty two-column table and keeps the connection. updateDialog must
 * be called to fill the rows, or to fill them again, and getValue then finds a row's value by its
 * label.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The properties of an open server connection: product, version, driver, URL and login.
 */
public class ConnectionDialog extends JDialog {
    private final Connection connection;
    private final DefaultTableModel model = new DefaultTableModel(new Object[] {
            Messages.get("ConnectionDialog.Property", "Property"), Messages.get("ConnectionDialog.Value", "Value") }, 0);

    public ConnectionDialog(Component owner, DatabaseDialect server, Connection connection, boolean modal) {
        // With a null owner the dialog has no owner window; otherwise it belongs to the window
        // that holds the owner.
        super(owner == null ? null : SwingUtilities.getWindowAncestor(owner), Messages.get("ConnectionDialog.Title", "Connection"));
        setModal(modal);
        this.connection = connection;
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    /**
     * Reads the connection's properties again.
     */
    public final void updateDialog() {
        // Clearing first makes each call replace the rows instead of adding to them.
        model.setRowCount(0);
        try {
            DatabaseMetaData md = connection.getMetaData();
            model.addRow(new Object[] { "Product", md.getDatabaseProductName() });
            model.addRow(new Object[] { "Version", md.getDatabaseProductVersion() });
            model.addRow(new Object[] { "Driver", md.getDriverName() + " " + md.getDriverVersion() });
            model.addRow(new Object[] { "URL", md.getURL() });
            model.addRow(new Object[] { "User", md.getUserName() });
            model.addRow(new Object[] { "Catalog", connection.getCatalog() });
        } catch (SQLException e) {
            // Rows added before the failure stay. For example, if getURL throws, Product, Version
            // and Driver remain, followed by one Error row.
            model.addRow(new Object[] { "Error", e.getMessage() });
        }
    }

    /**
     * The label must match exactly, as in "Version". The result is null before updateDialog, for
     * an unknown label, or when the metadata itself gave null.
     */
    public final Object getValue(String property) {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (model.getValueAt(i, 0).equals(property)) {
                return model.getValueAt(i, 1);
            }
        }
        return null;
    }
}
