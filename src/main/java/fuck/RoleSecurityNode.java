package fuck;

/** The roles (without login) of the server. */
public class RoleSecurityNode extends SecurityFolder {
    public RoleSecurityNode() {
        super(Messages.get("RoleSecurityNode.name", "Roles"), "SELECT rolname FROM pg_catalog.pg_roles WHERE NOT rolcanlogin ORDER BY rolname", false);
    }
}
