/*
 * Reads one table's constraints from the catalogs pg_constraint, pg_class and pg_namespace,
 * matching schema and table by name and ordering by constraint name. Each result row becomes a
 * ColumnRef tagged with the schema and table and is appended to the TableInfo's constraints list.
 * SQL errors are logged instead of thrown, and the same TableInfo is returned either way.
 */
package fuck;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Greenplum constraints from pg_constraint, with their definitions from pg_get_constraintdef. */
public class GreenplumLoader {
    /**
     * Appends to table.constraints rather than replacing it, so calling twice lists each
     * constraint twice.
     */
    public static TableInfo loadConstraints(DatabaseDialect dialect, Connection connection, TableInfo table, boolean useDba) {
        String sql = "SELECT co.conname, co.contype, pg_catalog.pg_get_constraintdef(co.oid) FROM pg_catalog.pg_constraint co "
            + "JOIN pg_catalog.pg_class cl ON cl.oid = co.conrelid JOIN pg_catalog.pg_namespace ns ON ns.oid = cl.relnamespace "
            + "WHERE ns.nspname = ? AND cl.relname = ? ORDER BY co.conname";
        try (PreparedStatement st = connection.prepareStatement(sql)) {
            st.setString(1, table._schema);
            st.setString(2, table._name);
            try (ResultSet rs = st.executeQuery()) {
                while (rs.next()) {
                    String type = rs.getString(2);
                    // contype 'p', 'f' and 'c' map to primary key, foreign key and check; any
                    // other code falls through to UNIQUE.
                    int kind = "p".equals(type) ? ColumnRef.PRIMARY_KEY : "f".equals(type) ? ColumnRef.FOREIGN_KEY
                        : "c".equals(type) ? ColumnRef.CHECK : ColumnRef.UNIQUE;
                    // Only check constraints keep the text from pg_get_constraintdef; every other
                    // kind gets an empty definition.
                    ColumnRef constraint = new ColumnRef(rs.getString(1), kind, kind == ColumnRef.CHECK ? rs.getString(3) : "");
                    constraint.schemaName = table._schema;
                    constraint.tableName = table._name;
                    table.constraints.add(constraint);
                }
            }
        } catch (SQLException e) {
            // A failure partway through leaves the constraints added so far in the list.
            AppLogger.getInstance().error(e);
        }
        return table;
    }
}
