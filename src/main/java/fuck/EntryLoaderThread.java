package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Reads the SQL Server's audit specifications, with their server audit and action groups, over a
 * connection of its own; the picker shows the message meanwhile, and what went wrong if it fails.
 */
final class EntryLoaderThread extends Thread {
    static final String QUERY = "SELECT s.name, a.name, s.is_state_enabled, d.audit_action_name FROM sys.server_audit_specifications s"
            + " LEFT JOIN sys.server_audits a ON a.audit_guid = s.audit_guid"
            + " LEFT JOIN sys.server_audit_specification_details d ON d.server_specification_id = s.server_specification_id"
            + " ORDER BY s.name, d.audit_action_name";
    private final ItemPickerDialog dialog;

    EntryLoaderThread(ItemPickerDialog dialog, String message) {
        super("Server audit specifications");
        this.dialog = dialog;
        setDaemon(true);
        dialog.statusLabel.setText(message);
    }

    @Override
    public void run() {
        List<PickerEntry> entries = new ArrayList<>();
        try (Connection connection = dialog.mongoServerConnection.connect();
             PreparedStatement ps = connection.prepareStatement(QUERY);
             ResultSet rs = ps.executeQuery()) {
            PickerEntry entry = null;
            while (rs.next()) {
                // one row per action group, the specification's rows together
                if (entry == null || !entry._name.equals(rs.getString(1))) {
                    entry = new PickerEntry(rs.getString(1));
                    entry.serverAudit = rs.getString(2);
                    entry.enabled = rs.getBoolean(3);
                    entries.add(entry);
                }
                if (rs.getString(4) != null) {
                    entry.actions.add(rs.getString(4));
                }
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot read the server audit specifications", e);
            SwingUtilities.invokeLater(() -> dialog.statusLabel.setText(PickerMessages.loadFailed(e.getMessage())));
            return;
        }
        synchronized (dialog.entryModel) {
            dialog.entryModel.setEntries(entries);
            dialog.loadingModel = true;
            // before the table exists, createContentPanel shows the entries
            if (dialog.table != null) {
                dialog.refreshTable();
            }
        }
    }
}
