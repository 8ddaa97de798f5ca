package fuck;

/** The groups of the server, from the pre-role catalog. */
public class LegacyRoleSecurityNode extends SecurityFolder {
    public LegacyRoleSecurityNode(boolean system) {
        super(Messages.get("LegacyRoleSecurityNode.name", "Groups"), "SELECT groname FROM pg_catalog.pg_group ORDER BY groname", false);
    }
}
