package fuck;

/** A Greenplum partition; its children are its own sub-partitions. */
public class PartitionNode extends PartitionTablesQuery {
    public PartitionNode(String schema, String parentTable, String name) {
        super(name, schema, parentTable, name);
    }
}
