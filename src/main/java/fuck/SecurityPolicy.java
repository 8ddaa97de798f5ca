package fuck;

/**
 * An object that a compared object names in one of its clauses (a storage place, a schema, an
 * owner), which must be on the target for the deployment to run. Required ones can't be left out.
 */
public class SecurityPolicy {
    public String name;
    public boolean required;
    /** The kinds the clause is written for; none means every kind. */
    public ServerType[] kinds = new ServerType[0];

    public SecurityPolicy(String name, boolean required) {
        this.name = name;
        this.required = required;
    }

    public boolean appliesTo(DatabaseDialect dialect) {
        if (kinds.length == 0) {
            return true;
        }
        for (ServerType kind : kinds) {
            if (dialect.is(kind)) {
                return true;
            }
        }
        return false;
    }
}
