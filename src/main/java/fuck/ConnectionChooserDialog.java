/*
 * A modal list of the registered servers read from the connections directory. OK hands the single
 * selection to choose, which keeps it only if it gives a connection, then closes the dialog. After
 * the dialog returns, callers check isOk and then read the connection, dialect, database and
 * schema, each asked of the chosen server. Each of these returns null when nothing was chosen.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Picks one of the registered servers and logs in to it.
 */
public class ConnectionChooserDialog extends JDialog {
    private final JList<ServerNode> servers;
    private ServerNode chosen;
    private boolean ok;

    public ConnectionChooserDialog(Frame owner) {
        super(owner, Messages.get("ConnectionChooserDialog.title", "Choose Server"), true);
        // The list is read once, when the dialog is built; servers registered while it is open do
        // not show.
        servers = new JList<>(ServerNode.loadRegistered(new File(LicenseAndPaths.connectionsDir)).toArray(new ServerNode[0]));
        servers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JButton okButton = new JButton(Messages.get("ConnectionChooserDialog.ok", "OK"));
        JButton cancelButton = new JButton(Messages.get("ConnectionChooserDialog.cancel", "Cancel"));
        // OK with no selection passes null, which choose ignores, so the dialog stays open.
        okButton.addActionListener(e -> choose(servers.getSelectedValue()));
        // Cancel or closing the window leaves ok false and chosen null.
        cancelButton.addActionListener(e -> dispose());
        JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(new JScrollPane(servers), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(320, 300);
        setLocationRelativeTo(owner);
    }

    /**
     * Logs in to the server; a server that can't be reached leaves the dialog open.
     */
    void choose(ServerNode server) {
        if (server == null) {
            return;
        }
        if (server.getConnection() == null) {
            // The server is the {0} argument of the message and shows as its string form.
            JOptionPane.showMessageDialog(this, Messages.get("ConnectionChooserDialog.failed", "Cannot connect to {0}.", server), getTitle(),
                JOptionPane.ERROR_MESSAGE);
            return;
        }
        chosen = server;
        ok = true;
        dispose();
    }

    public boolean isOk() {
        return ok;
    }

    public Connection getConnection() {
        return chosen == null ? null : chosen.getConnection();
    }

    public DatabaseDialect getDialect() {
        return chosen == null ? null : chosen.getDialect();
    }

    public String getDatabase() {
        return chosen == null ? null : chosen.getDatabase();
    }

    /** The schema to show first: the login's own. */
    public String getSchema() {
        try {
            // A SQLException from reading the schema gives null, the same as when nothing was
            // chosen.
            return chosen == null ? null : chosen.getConnection().getSchema();
        } catch (java.sql.SQLException e) {
            return null;
        }
    }
}
