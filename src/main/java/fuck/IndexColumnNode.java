package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** A column of an index, labelled with its sort order. */
public class IndexColumnNode extends DatabaseObjectNode {
    private final String _schema;
    private final String _tableName;
    private final String column;

    public IndexColumnNode(String schema, String tableName, String column, String label, boolean expandable) {
        super(label, IconLoader.getIcon("/database/column.png"));
        this._schema = schema;
        this._tableName = tableName;
        this.column = column;
        setLeaf(!expandable);
    }

    @Override
    public String getSchema() {
        return _schema;
    }

    @Override
    public String getTableName() {
        return _tableName;
    }

    @Override
    public String getObjectName() {
        return column;
    }
}
