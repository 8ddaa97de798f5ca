/*
 * Defines the driver under id WINDOWS_WQL with WQL syntax support. It turns off batch insert,
 * fixes the fetch size at 100 and the port at 2638, and reads its driver parameter from the
 * windowswql.driverParameter property with an empty default.
 */
package fuck;

public final class WindowsWqlDriver extends DriverDefinition {

    /**
     * Default Constructor.
     */
    public WindowsWqlDriver() {
        super("WINDOWS_WQL", "Windows WQL", "");
        this.setSyntaxSupport(new SyntaxSupport(new WqlSyntax()));
    }

    @Override
    public final void initialize() {
        // Only delegates to the superclass.
        super.initialize();
    }

    @Override
    public final boolean supportsBatchInsert() {
        return false;
    }

    @Override
    public final int getFetchSize() {
        return 100;
    }

    @Override
    public final int getPort() {
        return 2638;
    }

    @Override
    public final String getDriverParameter() {
        return AppProperties.getProperty("windowswql.driverParameter", "");
    }

    @Override
    public final AppIcon getSmallIcon() {
        return smallIcon;
    }

    @Override
    public final AppIcon getLargeIcon() {
        return largeIcon;
    }
}
