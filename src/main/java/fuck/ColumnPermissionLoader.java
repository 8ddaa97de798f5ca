/*
 * Queries the catalog for one grantee's column privileges on a table in work and keeps the result
 * rows; onSuccess shows them in a three-column grid inside a message dialog titled with the table
 * name. DB2 dialects read SYSCAT.COLAUTH ordered by column number; the others read
 * information_schema.column_privileges ordered by column name and privilege.
 */
package fuck;

import java.awt.Component;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Loads the column privileges a grantee holds on a table or view (DB2 SYSCAT.COLAUTH, else
 * information_schema.column_privileges) and shows them.
 */
public class ColumnPermissionLoader extends BackgroundTask {
    private final DatabaseDialect dialect;
    private final Connection connection;
    private final String schema;
    private final String table;
    private final String grantee;
    private final boolean function;
    private final Component component;
    /**
     * Starts empty so getRows and onSuccess have a list even when work skips the query.
     */
    private List<Object[]> rows = new ArrayList<>();

    public ColumnPermissionLoader(Component component, int dbType, DatabaseDialect dialect, Connection connection, ColumnSpec subtype,
            String database, String schema, String table, String grantee, int objectKind, boolean view, boolean function) {
        super(component, Messages.get("ColumnPermissionLoader.title", "Column Privileges"));
        this.component = component;
        this.dialect = dialect;
        this.connection = connection;
        this.schema = schema;
        this.table = table;
        this.grantee = grantee;
        this.function = function;
    }

    /** Rows of (column, privilege, grantable). */
    public List<Object[]> getRows() {
        return rows;
    }

    @Override
    public void work() {
        // Functions get no query; rows stays as it was, which is empty on a new loader.
        if (function) {
            return;
        }
        // The three DB2 variants share the SYSCAT query; both queries bind grantee, schema and
        // table in that order, matching the arguments passed below.
        String sql = dialect.isDB2() || dialect.isDB2iSeries() || dialect.isDB2zOS()
                ? "SELECT COLNAME, PRIVTYPE, GRANTABLE FROM SYSCAT.COLAUTH WHERE GRANTEE = ? AND TABSCHEMA = ? AND TABNAME = ? ORDER BY COLNO"
                : "SELECT column_name, privilege_type, is_grantable FROM information_schema.column_privileges"
                        + " WHERE grantee = ? AND table_schema = ? AND table_name = ? ORDER BY column_name, privilege_type";
        rows = CatalogRows.query(connection, sql, grantee, schema, table);
    }

    @Override
    public void onSuccess() {
        // The three headers follow the order of the selected columns: column, privilege,
        // grantable.
        JTable grid = new JTable(new ObjectRowsModel(rows, Messages.get("ColumnPermissionLoader.column", "Column"),
                Messages.get("ColumnPermissionLoader.privilege", "Privilege"), Messages.get("ColumnPermissionLoader.grantable", "Grantable")));
        // PLAIN_MESSAGE shows the grid with no icon.
        JOptionPane.showMessageDialog(component, new JScrollPane(grid), table, JOptionPane.PLAIN_MESSAGE);
    }
}
