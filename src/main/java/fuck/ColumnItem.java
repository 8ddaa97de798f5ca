/*
 * Makes a tree node for one table column, keeping its schema, table and name for the node's
 * getters while the caller supplies the label shown.
 */
package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** A column of a table under its Columns folder, shown as "name (type)". */
public class ColumnItem extends DatabaseObjectNode {
    private final String _schema;
    private final String _table;
    private final String _name;

    public ColumnItem(String schema, String table, String name, String label, boolean leaf) {
        super(label, IconLoader.getIcon("/database/column.png"));
        this._schema = schema;
        this._table = table;
        this._name = name;
        // A leaf node offers no children to expand; the caller decides which it is.
        setLeaf(leaf);
    }

    @Override
    public String getSchema() {
        return _schema;
    }

    @Override
    public String getTableName() {
        return _table;
    }

    @Override
    public String getObjectName() {
        return _name;
    }
}
