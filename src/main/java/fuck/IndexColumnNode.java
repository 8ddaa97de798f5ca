package fuck;

/** A column of an index, labelled with its sort order: a ColumnItem that is a leaf unless expandable. */
public class IndexColumnNode extends ColumnItem {
    public IndexColumnNode(String schema, String tableName, String column, String label, boolean expandable) {
        super(schema, tableName, column, label, !expandable);
    }
}
