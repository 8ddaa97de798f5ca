/*
 * Lists the indexes of a view from JDBC index metadata as IndexTreeNode children, and shows them
 * in a table through ObjectTableModel.
 */
package fuck;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.table.TableModel;

/** The Indexes folder of an indexed view (SQL Server). */
public class ViewIndexesNode extends DatabaseNode {
    private final String _schema;
    private final String _view;

    public ViewIndexesNode(String schema, String view, int kind) {
        super(NodeNames.INDEXES, IconLoader.getIcon("/database/folder.png"));
        this._schema = schema;
        this._view = view;
    }

    @Override
    public void loadChildren(ArrayList children) {
        String catalog = getDialect().isSchemaSupported() ? null : getDatabase();
        // unique=false asks for all indexes, not only unique ones, and approximate=true lets the
        // driver return cached or estimated values.
        try (ResultSet rs = getConnection().getMetaData().getIndexInfo(catalog, _schema, _view, false, true)) {
            while (rs.next()) {
                // Rows with a null INDEX_NAME are skipped, since they name no index.
                if (rs.getString("INDEX_NAME") != null) {
                    // NON_UNIQUE is negated so the node receives whether the index is unique.
                    children.add(new IndexTreeNode(false, _schema, rs.getString("INDEX_NAME"), getDatabase(), _view,
                            !rs.getBoolean("NON_UNIQUE"), false, false, false));
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
    }

    @Override
    public TableModel getTableModel() {
        return new ObjectTableModel(getChildren());
    }
}
