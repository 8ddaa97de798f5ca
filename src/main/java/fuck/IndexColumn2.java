package fuck;

/** Another name for ColumnTreeNode, without a database link. */
public class IndexColumn2 extends ColumnTreeNode {
    public IndexColumn2(String schema, String tableName, String columnName, String label, boolean expandable) {
        super(schema, tableName, columnName, label, expandable, null, false);
    }
}
