/*
 * Collects a new server's settings in a modal dialog and hands them to ConnectionFileStore. The
 * constructor lays out label and field pairs, prepares the permissions tab and the BigQuery
 * authentication panel, and wires the listeners. Picking an environment calls setServerType on the
 * dialog's ServerConnection, which fires "server-type", and picking BIGQUERY adds the
 * Authentication tab. The Save button calls save(), which checks the name, builds a
 * DatabaseDialect from the fields and the permissions tab and stores it. showDialog blocks until
 * the dialog closes and returns what save built.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Registers a server: the General tab (name, kind, host, port, database, login, environment) and
 * the Permissions tab. Save writes name.conn into the connections folder.
 */
public class ServerRegistrationDialog extends JDialog {
    /**
     * The same strings that ServerTypeListener compares against to pick permission defaults.
     */
    static final String[] ENVIRONMENTS = {"Production", "Development", "Test"};

    final JTextField name = new JTextField(20);
    /**
     * The first item, POSTGRES, is selected at the start; the port field starts at 5432,
     * PostgreSQL's usual port, and picking another kind does not change it.
     */
    final JComboBox<ServerType> kind = new JComboBox<ServerType>(new ServerType[] {ServerType.POSTGRES, ServerType.MYSQL,
        ServerType.SQLITE, ServerType.DERBY, ServerType.BIGQUERY, ServerType.SQLSERVER, ServerType.REDSHIFT});
    final JTextField host = new JTextField("localhost");
    final JTextField port = new JTextField("5432");
    final JTextField database = new JTextField();
    final JTextField user = new JTextField();
    final JPasswordField password = new JPasswordField();
    final JCheckBox savePassword = new JCheckBox(Messages.get("ServerRegistrationDialog.savePassword", "Save password"), true);
    final JComboBox<String> environment = new JComboBox<String>(ENVIRONMENTS);
    /**
     * Passed to both panels; its mode is NEW, and the environment box fires its "server-type"
     * changes.
     */
    final ServerConnection connection = new ServerConnection(ConnectionMode.NEW);
    /**
     * The permissions tab works on its own empty settings object; save copies its values into the
     * saved settings through apply.
     */
    final ServerPermissionsPanel permissions = new ServerPermissionsPanel(connection, new DatabaseDialect());
    final BigQueryAuthenticationPanel bigQueryAuth = new BigQueryAuthenticationPanel(connection, new DatabaseDialect(ServerType.BIGQUERY));
    final JButton save = new JButton(Messages.get("ServerRegistrationDialog.save", "Save"));
    private final String folder;
    /**
     * Set only by a successful save; it stays null when the dialog is cancelled or closed, which
     * showDialog returns as cancelled.
     */
    private DatabaseDialect saved;

    public ServerRegistrationDialog(Window owner, String folder) {
        super(owner, Messages.get("ServerRegistrationDialog.title", "Register Server"), DEFAULT_MODALITY_TYPE);
        this.folder = folder;
        JPanel general = new JPanel(new GridLayout(0, 2, 6, 6));
        general.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Labels and fields are paired by index, the empty label sitting beside the Save password
        // box; each label is also the key suffix of its message, e.g.
        // ServerRegistrationDialog.Host.
        String[] labels = {"Name", "Server Kind", "Host", "Port", "Database", "User", "Password", "", "Environment"};
        javax.swing.JComponent[] fields = {name, kind, host, port, database, user, password, savePassword, environment};
        for (int i = 0; i < labels.length; i++) {
            general.add(new JLabel(Messages.get("ServerRegistrationDialog." + labels[i], labels[i])));
            general.add(fields[i]);
        }
        // The permissions tab is loaded and built before its component is added to the tabs below.
        permissions.initValues();
        permissions.initComponents();
        // The listener is added after construction, so the starting Production fires no event
        // until an item is picked.
        environment.addActionListener(e -> connection.setServerType((String) environment.getSelectedItem()));
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab(Messages.get("ServerRegistrationDialog.general", "General"), general);
        tabs.addTab(ServerPermissionsPanel.PERMISSIONS_GROUP, permissions.getComponent());
        bigQueryAuth.initValues();
        bigQueryAuth.layoutComponents();
        // The Authentication tab follows the kind: added for BIGQUERY, removed otherwise, where
        // removing an absent tab does nothing; a tabbed pane holds a component once, so picking
        // BIGQUERY again does not duplicate it.
        kind.addActionListener(e -> {
            if (kind.getSelectedItem() == ServerType.BIGQUERY) tabs.addTab(Messages.get("ServerRegistrationDialog.authentication", "Authentication"), bigQueryAuth);
            else tabs.remove(bigQueryAuth);
        });
        // On a failed save the dialog stays open with the message shown, and saved stays null.
        save.addActionListener(e -> {
            try {
                saved = save();
                dispose();
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        });
        JButton cancel = new JButton(Messages.get("ServerRegistrationDialog.cancel", "Cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(cancel);
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** Shows the dialog; gives the saved server, or null when it was cancelled. */
    public DatabaseDialect showDialog() {
        // Blocks here while the modal dialog is shown; the button listeners run save and dispose
        // in the meantime.
        setVisible(true);
        return saved;
    }

    DatabaseDialect save() throws IOException {
        // A blank or whitespace-only name is refused before anything is written, and the message
        // becomes the error the Save button shows.
        if (name.getText().trim().isEmpty())
            throw new IOException(Messages.get("ServerRegistrationDialog.noName", "Please enter a name for the server."));
        ServerType type = (ServerType) kind.getSelectedItem();
        DatabaseDialect d = new DatabaseDialect(type);
        d.setProperty("connection.name", name.getText().trim());
        // The enum name is stored, the value loadRegistered reads back with ServerType.byName.
        d.setProperty("connection.rdbms", type.name());
        d.setProperty("connection.host", host.getText().trim());
        d.setProperty("connection.port", port.getText().trim());
        d.setProperty("connection.database", database.getText().trim());
        // User and password are stored untrimmed, unlike the other text fields.
        d.setProperty("connection.username", user.getText());
        d.setProperty("connection.password", new String(password.getPassword()));
        d.setBoolean("connection.savepassword", savePassword.isSelected());
        d.setProperty("connection.servertype", (String) environment.getSelectedItem());
        // The permissions tab writes its values into the same settings after the General fields.
        permissions.apply(d);
        if (type == ServerType.BIGQUERY)
            d.setBoolean("property.bigquery.saveCredential", bigQueryAuth.isRememberMe());
        // Stored last, once every field above is set; the settings are returned only after it
        // returns without an exception.
        ConnectionFileStore.saveConnection(folder, d);
        return d;
    }

    /** The folder new servers are saved in. */
    public static String defaultFolder() {
        return AppContext.getConnectionFolder();
    }
}
