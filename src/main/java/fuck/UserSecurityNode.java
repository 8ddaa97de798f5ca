package fuck;

/** The logins of the server. */
public class UserSecurityNode extends SecurityFolder {
    public UserSecurityNode() {
        super(NodeNames.USERS, "SELECT usename FROM pg_catalog.pg_user ORDER BY usename", true);
    }
}
