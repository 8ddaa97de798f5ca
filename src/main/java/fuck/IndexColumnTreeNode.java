package fuck;

/** The tree node of an index's column: a ColumnTreeNode without a database link. */
public class IndexColumnTreeNode extends ColumnTreeNode {
    public IndexColumnTreeNode(String schema, String tableName, String columnName, String label, boolean expandable) {
        super(schema, tableName, columnName, label, expandable, null, false);
    }
}
