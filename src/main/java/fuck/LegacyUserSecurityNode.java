package fuck;

/** The users of the server, from the pre-role catalog. */
public class LegacyUserSecurityNode extends SecurityFolder {
    public LegacyUserSecurityNode(boolean system) {
        super(NodeNames.USERS, "SELECT usename FROM pg_catalog.pg_user ORDER BY usename", true);
    }
}
