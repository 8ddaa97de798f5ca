/*
 * Lists a database's certificates as CertificateInfo records, querying the system catalog only for
 * SQL Server dialects.
 */
package fuck;

import java.sql.Connection;
import java.util.ArrayList;

/** The certificates of a SQL Server database. */
public final class CertificateQueries {
    private CertificateQueries() {
    }

    public static ArrayList<CertificateInfo> listCertificates(DatabaseDialect dialect, Connection conn, String database) {
        ArrayList<CertificateInfo> certificates = new ArrayList<>();
        // Other dialects get an empty list; each certificate's schema is null and its name comes
        // from the first selected column.
        if (dialect.isMssql()) {
            for (Object[] row : ApiQueries.rows(conn, "SELECT name FROM " + ApiQueries.sys(database, "certificates") + " WHERE 1 = 1", "name")) {
                certificates.add(new CertificateInfo(database, null, ApiQueries.text(row[0])));
            }
        }
        return certificates;
    }
}
