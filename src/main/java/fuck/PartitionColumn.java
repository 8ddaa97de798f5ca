package fuck;

/** A column a table is partitioned by. */
public class PartitionColumn {

    public String _name;

    public PartitionColumn() {
    }

    public PartitionColumn(String name) {
        this._name = name;
    }

    public String getName() { return _name; }
}
