package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Reads SQL Server server audits from the server's catalog.
 */
public final class ServerAuditQueries {

    private ServerAuditQueries() {
    }

    /**
     * The audit of that name, or null when there is none or it can't be read.
     */
    public static ServerAuditInfo getServerAudit(DatabaseDialect dialect, Connection connection, String name) {
        try (PreparedStatement ps = connection.prepareStatement("SELECT name, is_state_enabled FROM sys.server_audits WHERE name = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                if (rs.next()) {
                    ServerAuditInfo info = new ServerAuditInfo();
                    info._name = rs.getString(1);
                    info.enabled = rs.getBoolean(2);
                    return info;
                }
            }
        } catch (SQLException e) {
            AppLogger.getInstance().error("Cannot read server audit " + name, e);
        }
        return null;
    }
}
