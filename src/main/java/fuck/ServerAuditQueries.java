/*
 * Runs fixed queries on SQL Server's sys.server_audits and database audit specification catalog
 * views, and copies each row into a plain info object. The two audit readers catch SQLException,
 * log it, and return a possibly partial list or null. loadObject instead lets the exception reach
 * its caller.
 */
package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads SQL Server server audits from the server's catalog.
 */
public final class ServerAuditQueries {

    private ServerAuditQueries() {
    }

    /**
     * The server's audits by name; none when they can't be read.
     */
    public static ArrayList<ServerAuditInfo> listServerAudits(DatabaseDialect dialect, Connection connection) {
        ArrayList<ServerAuditInfo> list = new ArrayList<ServerAuditInfo>();
        // The result set and statement close when the block ends, in reverse order, also on
        // failure.
        try (PreparedStatement ps = connection.prepareStatement("SELECT name, is_state_enabled FROM sys.server_audits ORDER BY name");
             ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                ServerAuditInfo info = new ServerAuditInfo();
                info._name = rs.getString(1);
                // getBoolean gives false when is_state_enabled is SQL NULL.
                info.enabled = rs.getBoolean(2);
                list.add(info);
            }
        } catch (SQLException e) {
            // A failure in the middle of reading returns the audits read so far, so an empty list
            // means either no audits or an error.
            AppLogger.getInstance().error("Cannot read the server audits", e);
        }
        return list;
    }

    /**
     * The audit of that name, or null when there is none or it can't be read.
     */
    public static ServerAuditInfo getServerAudit(DatabaseDialect dialect, Connection connection, String name) {
        try (PreparedStatement ps = connection.prepareStatement("SELECT name, is_state_enabled FROM sys.server_audits WHERE name = ?")) {
            // The name is bound as a parameter, not pasted into the SQL.
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read; with no match the method falls through to null.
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

    /**
     * The database audit specification of that name in the database, or null when there is none.
     */
    public static NamedItem loadObject(DatabaseDialect dialect, Connection connection, String database, String name) throws SQLException {
        // The specification view is read in the given database through ApiQueries.sys, while
        // server_audits is server-wide. The LEFT JOIN keeps a specification whose audit_guid
        // matches no audit; its audit is then null.
        try (PreparedStatement ps = connection.prepareStatement("SELECT s.name, s.create_date, s.modify_date, s.is_state_enabled, a.name"
                + " FROM " + ApiQueries.sys(database, "database_audit_specifications") + " s LEFT JOIN sys.server_audits a ON s.audit_guid = a.audit_guid WHERE s.name = ?")) {
            ps.setString(1, name);
            try (ResultSet rs = ps.executeQuery()) {
                // No row gives null; an SQL error is not caught here.
                if (!rs.next()) {
                    return null;
                }
                AuditSpecInfo info = new AuditSpecInfo();
                info._name = rs.getString(1);
                // Create and modify dates are kept as text, as the driver formats them.
                info.created = rs.getString(2);
                info.modified = rs.getString(3);
                info.enabled = rs.getBoolean(4);
                info.audit = rs.getString(5);
                return info;
            }
        }
    }
}
