package fuck;

/**
 * A SQL Server database audit specification.
 */
public class AuditSpecInfo extends NamedItem {
    public String created;
    public String modified;
    public boolean enabled;
    public String audit;
}
