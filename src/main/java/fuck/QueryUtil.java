/*
 * Reads the Sybase ASE device catalog into DumpDevice objects, one per row whose cntrltype is 0.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** Sybase ASE device lists. */
public final class QueryUtil {
    private QueryUtil() {
    }

    /** The database devices (cntrltype 0) of master.dbo.sysdevices. */
    public static ArrayList loadDevices(DatabaseDialect dialect, Connection conn) {
        ArrayList devices = new ArrayList();
        for (Object[] row : CatalogRows.query(conn, "select name, phyname, cntrltype from master.dbo.sysdevices where cntrltype = ?", 0)) {
            DumpDevice device = new DumpDevice();
            device.name = row[0];
            device.physicalName = row[1];
            // The driver may return cntrltype as any Number type, so it is read through Number
            // rather than cast to Integer.
            device.controlType = ((Number) row[2]).intValue();
            devices.add(device);
        }
        return devices;
    }
}
