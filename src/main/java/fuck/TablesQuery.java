/*
 * Tree node that lists tables from pg_catalog.PG_TABLES, leaving out the pg_catalog and
 * information_schema schemas and, when a schema is given, keeping only that schema. Each result
 * row becomes a TableNode if the object filter accepts it. The table view loads the same tables
 * through CatalogLoader, and the right-click menu comes from TreePopupMenus.
 */
package fuck;

import com.common.ui.tree.BrowserNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class TablesQuery extends AbstractObjectNode {
    public static final String NAME = NodeNames.TABLES;
    private String _schema = null;

    /**
     Constructor
     */
    public TablesQuery() {
        // A null schema means tables from all schemas.
        this(null);
    }

    /**
     Constructor
     *@param schema
     */
    public TablesQuery(String schema) {
        super(NAME);
        _schema = schema;
    }

    @Override
    public String getQuery() {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT schemaName, tablename ");
        sql.append("FROM pg_catalog.PG_TABLES ");
        sql.append("WHERE schemaName NOT LIKE 'pg_catalog' AND schemaName NOT LIKE 'information_schema' ");
        if (_schema != null) {
            // The schema is escaped, so O'Neil becomes 'O''Neil' in the query.
            sql.append("AND schemaName = '").append(escape(_schema)).append("' ");
        }
        sql.append("ORDER BY schemaname, tablename");
        return sql.toString();
    }

    // doubles single quotes so the value stays inside an SQL string literal
    private static String escape(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public BrowserNode createNode(ResultSet currentRow) {
        try {
            String schema = currentRow.getString(1);
            String table = currentRow.getString(2);
            // Rows with no table name, or rejected by the object filter, yield no node.
            if (table == null || !getObjectFilter().accepts(ObjectType.Tables, schema, table)) {
                return null;
            }
            return new TableNode(schema, table);
        } catch (Exception e) {
            // A failed read is logged and the row yields no node.
            log.error(e);
        }
        return null;
    }

    @Override
    public TableModel getTableModel() {
        // With no schema set, every schema is loaded.
        boolean allSchemas = (_schema == null);
        DatabaseInfo info = CatalogLoader.loadTables(getObjectFilter(), this.getConnection(), this.getDatabase(), _schema, true, allSchemas, 1);
        return new TablesTableModel(new ArrayList<>(info.getTables()));
    }

    @Override
    public JPopupMenu createPopupMenu(MenuContext context) {
        return TreePopupMenus.createTablesMenu(this, context);
    }
}
