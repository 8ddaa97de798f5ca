/*
 * Describes one server kind for the registration dialog; subclasses pass id, name and driver class
 * up, may set a syntax support, and override the port, fetch size, batch-insert and
 * driver-parameter defaults.
 */
package fuck;

/**
 * A kind of server the registration dialog offers: id, display name, JDBC driver class, default
 * port and fetch size, and its syntax.
 */
public abstract class DriverDefinition {
    protected final AppIcon smallIcon;
    protected final AppIcon largeIcon;
    private final String id;
    private final String displayName;
    private final String driverClass;
    private SyntaxSupport syntaxSupport;

    protected DriverDefinition(String id, String displayName, String driverClass) {
        this.id = id;
        this.displayName = displayName;
        this.driverClass = driverClass;
        // Icon paths come from the lowercased id: an id of "ABC" gives "/drivers/abc_16.png" and
        // "/drivers/abc_32.png"; a null id throws here.
        this.smallIcon = new AppIcon("/drivers/" + id.toLowerCase() + "_16.png", 16);
        this.largeIcon = new AppIcon("/drivers/" + id.toLowerCase() + "_32.png", 32);
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDriverClass() {
        return driverClass;
    }

    public SyntaxSupport getSyntaxSupport() {
        return syntaxSupport;
    }

    protected void setSyntaxSupport(SyntaxSupport syntaxSupport) {
        this.syntaxSupport = syntaxSupport;
    }

    /** Loads the syntax; call before the driver is used. */
    public void initialize() {
        // A driver with no syntax support set skips this step.
        if (syntaxSupport != null) syntaxSupport.initialize();
    }

    public boolean supportsBatchInsert() {
        return true;
    }

    /**
     * The base returns 0 for both fetch size and port; a subclass with its own values overrides
     * these.
     */
    public int getFetchSize() {
        return 0;
    }

    public int getPort() {
        return 0;
    }

    public String getDriverParameter() {
        return "";
    }

    public AppIcon getSmallIcon() {
        return smallIcon;
    }

    public AppIcon getLargeIcon() {
        return largeIcon;
    }
}
