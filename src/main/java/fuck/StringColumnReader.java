/*
 * Reads the value at a given result-set column index as a String through getString.
 */
package fuck;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class StringColumnReader extends ColumnValueReader {
    /** {@inheritDoc} */
    @Override
    public final Object readValue(ResultSet rs, int i) throws SQLException {
        return rs.getString(i);
    }

}
