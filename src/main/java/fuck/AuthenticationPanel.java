package fuck;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * The login part of a server's registration: a password field and whether to save the password,
 * read from and laid out for the registered server's settings.
 */
public class AuthenticationPanel extends JPanel {
    protected final ServerConnection connection;
    protected final DatabaseDialect connectionProperties;
    protected final JLabel authLabel = new JLabel(Messages.get("AuthenticationPanel.Label-Password", "Password:"));
    protected final JPasswordField authField = new JPasswordField();
    protected final JCheckBox authCheckBox = new JCheckBox(Messages.get("AuthenticationPanel.Label-SavePassword", "Save Password"));

    public AuthenticationPanel(ServerConnection connection, DatabaseDialect connectionProperties) {
        this.connection = connection;
        this.connectionProperties = connectionProperties;
    }

    public void initValues() {
        authField.setText(connectionProperties.getProperty("connection.password", ""));
        authCheckBox.setSelected(connectionProperties.getBoolean("connection.savepassword", authCheckBox.isSelected()));
    }

    /** Takes over what the settings of another registration give. */
    public void loadSettings(ConnectionSettings settings) {
    }

    public void layoutComponents() {
        setLayout(new double[] {TableLayout.PREFERRED, TableLayout.FILL}, new double[] {TableLayout.PREFERRED, TableLayout.PREFERRED}, 10, 5);
        add(0, 0, authLabel);
        add(1, 0, authField);
        add(1, 1, authCheckBox);
    }

    /** A table layout of the given column widths and row heights (TableLayout sizes) and gaps. */
    protected void setLayout(double[] columns, double[] rows, int hGap, int vGap) {
        TableLayout layout = new TableLayout(new double[][] {columns, rows});
        layout.setHGap(hGap);
        layout.setVGap(vGap);
        setLayout(layout);
    }

    protected void add(int column, int row, Component component) {
        add(column, row, column, row, component);
    }

    protected void add(int column1, int row1, int column2, int row2, Component component) {
        add(component, new TableLayoutConstraints(column1, row1, column2, row2));
    }
}
