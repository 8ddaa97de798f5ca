package fuck;

/**
 * A SQL Server server audit: its name and whether it is on.
 */
public class ServerAuditInfo {
    public String _name;
    public boolean enabled;
}
