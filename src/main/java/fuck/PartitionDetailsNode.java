/*
 * A tree leaf that carries a schema, table and partition identifier. When asked for its object, it
 * builds the partition's details through ObjectDetailsFactory with the kind "PARTITION". One
 * constructor takes explicit names and a numeric partition; the other copies them from a
 * TablespacePartitionNode.
 */
package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** The details leaf of a table partition: its properties. */
public class PartitionDetailsNode extends DatabaseObjectNode {
    private final String _schema;
    private final String _table;
    private final String partition;

    public PartitionDetailsNode(String schema, String database, String table, int partitionNumber) {
        super(Messages.get("PartitionDetailsNode.name", "Details"), IconLoader.getIcon("/database/tablepartition.png"));
        this._schema = schema;
        this._table = table;
        // The number is kept as text so that both constructors fill the same String field that
        // getObject passes on.
        this.partition = String.valueOf(partitionNumber);
        this.database = database;
        setLeaf(true);
    }

    public PartitionDetailsNode(TablespacePartitionNode partitionNode) {
        super(Messages.get("PartitionDetailsNode.name", "Details"), IconLoader.getIcon("/database/tablepartition.png"));
        this._schema = partitionNode.getSchema();
        this._table = partitionNode.getTable();
        // Here the partition identifier is the node's tablespace value rather than a number.
        this.partition = partitionNode.getTablespace();
        setLeaf(true);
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
    public Object getObject() {
        // The partition identifier travels as the single element of the argument array, together
        // with this node's dialect and connection.
        return ObjectDetailsFactory.create(this, true, "PARTITION", new Object[] {partition}, getDialect(), getConnection());
    }
}
