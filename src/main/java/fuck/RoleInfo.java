package fuck;

import java.util.List;

/** A role, as the scripting API lists it; some servers add its members and permissions. */
public class RoleInfo extends SchemaObjectInfo {
    public List<Object[]> details;

    public RoleInfo(String database, String schema, String name) {
        super(database, schema, name);
    }

    public void setDetails(List<Object[]> details) {
        this.details = details;
    }
}
