package fuck;

import java.sql.Connection;

/** The connection checks of ConnectionHelper under another name. */
public class ConnectionSupport {
    public static boolean requiresCatalog(Connection connection) {
        return ConnectionHelper.requiresCatalog(connection);
    }
}
