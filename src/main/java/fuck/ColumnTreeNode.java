package fuck;

import com.common.ui.tree.DataTreeNode;

/**
 * A column of an index under an index node of the schema tree: a leaf showing the column (or
 * expression) with its order, e.g. "lower((name)::text) (ASC)".
 */
public class ColumnTreeNode extends DataTreeNode {
    public final String schema;
    public final String tableName;
    public final String columnName;
    public final String dbLink;

    public ColumnTreeNode(String schema, String tableName, String columnName, String label, boolean expandable, String dbLink,
            boolean system) {
        super(label);
        this.schema = schema;
        this.tableName = tableName;
        this.columnName = columnName;
        this.dbLink = dbLink;
        setLeaf(!expandable);
    }
}
