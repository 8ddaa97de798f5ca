/*
 * Lists a view's or table's columns from JDBC metadata as leaf nodes labelled "name (type)", and
 * shows them in a table through ObjectTableModel.
 */
package fuck;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/** The Columns folder of a view (or table): one leaf per column, "name (type)". */
public class ViewColumnsNode extends DatabaseNode {
    private final String _schema;
    private final String _table;

    public ViewColumnsNode(String schema, String table, boolean qualified) {
        super(NodeNames.COLUMNS, IconLoader.getIcon("/database/folder.png"));
        this._schema = schema;
        this._table = table;
    }

    @Override
    public void loadChildren(ArrayList children) {
        // When the dialect supports schemas, the catalog is null so JDBC does not filter by
        // catalog; otherwise the database name is used as the catalog.
        String catalog = getDialect().isSchemaSupported() ? null : getDatabase();
        // The "%" pattern matches every column name, and try-with-resources closes the result set.
        try (ResultSet rs = getConnection().getMetaData().getColumns(catalog, _schema, _table, "%")) {
            while (rs.next()) {
                com.common.ui.tree.BrowserNode column = new com.common.ui.tree.BrowserNode(
                        rs.getString("COLUMN_NAME") + " (" + rs.getString("TYPE_NAME") + ")");
                column.setLeaf(true);
                children.add(column);
            }
        } catch (Exception e) {
            // On failure the error is logged and the rows added so far are kept, so the folder may
            // show a partial or empty list.
            log.error(e);
        }
    }

    @Override
    public TableModel getTableModel() {
        return new ObjectTableModel(getChildren());
    }
}
