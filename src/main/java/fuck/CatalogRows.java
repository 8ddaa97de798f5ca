/*
 * Runs one SQL statement with positional parameters and copies each result row into an Object
 * array with one element per column; failures are logged, not thrown.
 */
package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/** Runs a catalog query with its values as parameters and gives its rows as arrays. */
public final class CatalogRows {
    private static final Logger log = Logger.getLogger(CatalogRows.class);

    private CatalogRows() {
    }

    public static List<Object[]> query(Connection conn, String sql, Object... values) {
        List<Object[]> rows = new ArrayList<>();
        try (PreparedStatement st = conn.prepareStatement(sql)) {
            // Values bind in order to the 1-based parameters, so values[0] fills the first
            // question mark.
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                // The column count is read once; every row array has that length, index 0 holding
                // column 1.
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] row = new Object[n];
                    for (int i = 0; i < n; i++) {
                        row[i] = rs.getObject(i + 1);
                    }
                    rows.add(row);
                }
            }
        } catch (SQLException e) {
            // On an SQLException the rows read so far are returned, possibly none.
            log.error(e);
        }
        return rows;
    }
}
