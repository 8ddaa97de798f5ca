package fuck;

import java.sql.Connection;
import java.sql.SQLException;

/** What a connection allows. */
public final class ConnectionChecks {
    private ConnectionChecks() {
    }

    /** True when the connection can change its current database (catalog) in place. */
    public static boolean isSwitchable(Connection connection) {
        try {
            return ConnectionUtil.isUsable(connection) && connection.getMetaData().supportsCatalogsInDataManipulation();
        } catch (SQLException e) {
            return false;
        }
    }

    public static boolean requiresDatabaseSwitch(Connection connection) {
        return isSwitchable(connection);
    }
}
