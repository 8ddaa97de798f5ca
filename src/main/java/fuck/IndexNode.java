/*
 * Holds one index's table owner, table, uniqueness code and type, and expands into a single child
 * node built from those values and the index name.
 */
package fuck;

/** An index of SQL Anywhere / IQ: owner, table, unique flag and index type. */
public class IndexNode extends DatabaseObject {
    public final String tableOwner;
    public final String _tableName;
    public final String uniqueCode;
    public final String indexType;

    public IndexNode(boolean qualified, String owner, String name, String tableOwner, String tableName, String uniqueCode,
            String indexType) {
        super(owner, name, "INDEX");
        this.tableOwner = tableOwner;
        this._tableName = tableName;
        this.uniqueCode = uniqueCode;
        this.indexType = indexType;
        setLeaf(false);
    }

    @Override
    public String getTableName() {
        return _tableName;
    }

    /** The index's columns. */
    @Override
    public void loadChildren(java.util.ArrayList children) {
        // The child gets the table's owner and table rather than the index owner, together with
        // the index's own name and its type.
        children.add(new IndexNode2(tableOwner, _tableName, _name, indexType));
    }
}
