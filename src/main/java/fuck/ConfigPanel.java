package fuck;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * One tab of the server registration dialog: loads its values, builds its components and applies
 * the values to the connection's settings.
 */
public abstract class ConfigPanel extends JPanel {
    protected ConfigPanel() {
        super(new BorderLayout());
    }

    public abstract void initValues();

    public abstract void initComponents();

    public abstract Component getComponent();

    public abstract void commit();

    public abstract void updateProps();

    /** Whether changes must also reach the open connections of the server. */
    public abstract boolean requireLiveConnectionChanges();

    public abstract void apply(DatabaseDialect dialect);

    protected void setCenter(Component component) {
        add(component, BorderLayout.CENTER);
    }
}
