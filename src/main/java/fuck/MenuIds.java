package fuck;

/** The object kinds of the popup menus, as the command names spell them. */
public class MenuIds {
    public static final String USERS = "USER";
    public static final String PROCESS = "PROCESS";
    public static final String ALIASES = "ALIAS";
    public static final String serverRoles = "SERVERROLE";
}
