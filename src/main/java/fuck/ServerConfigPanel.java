package fuck;

/**
 * One tab of the server registration dialog: loads its values, builds its components and applies
 * the values to the connection's settings.
 */
public abstract class ServerConfigPanel extends ConfigPanel {
    public abstract void initValues();

    public abstract void initComponents();

    public abstract void commit();

    public abstract void updateProps();

    /** Whether changes must also reach the open connections of the server. */
    public abstract boolean requireLiveConnectionChanges();

    public abstract void apply(DatabaseDialect dialect);
}
