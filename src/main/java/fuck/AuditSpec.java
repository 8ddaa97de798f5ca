package fuck;

import java.util.ArrayList;

/** A SQL Server server audit specification: its name, its server audit, state and audit action groups. */
public class AuditSpec {
    public String _name;
    public String serverAudit;
    public boolean enabled;
    public ArrayList<String> actions = new ArrayList<String>();

    public AuditSpec(String name) {
        this._name = name;
    }

    public AuditSpec copy() {
        AuditSpec copy = new AuditSpec(_name);
        copy.serverAudit = serverAudit;
        copy.enabled = enabled;
        copy.actions = new ArrayList<String>(actions);
        return copy;
    }
}
