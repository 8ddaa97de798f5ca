/*
 * Looks up a table's id by its name and schema through a join of nc_user_tables and
 * nc_user_schemas, and writes it into the table it was given.
 */
package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Reads the Aster nCluster table id of an ExtendedTable. */
public class ExtendedTableLoader {
    public static TableInfo loadTableId(DatabaseDialect dialect, Connection connection, ExtendedTable table) {
        String sql = "SELECT nt.tableid FROM nc_user_tables nt JOIN nc_user_schemas ns ON nt.schemaid = ns.schemaid "
            + "WHERE nt.tablename = ? AND ns.schemaname = ?";
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            st.setString(1, table._name);
            st.setString(2, table._schema);
            try (ResultSet rs = st.executeQuery()) {
                // Only the first matching row is read; with no match, tableId keeps its earlier
                // value.
                if (rs.next())
                    table.tableId = rs.getInt(1);
            }
        } catch (SQLException e) {
            // An SQL error is logged, not thrown, and the same table object is returned either
            // way.
            AppLogger.getInstance().error(e);
        }
        return table;
    }
}
