package fuck;

import java.util.ArrayList;

/** A partition of a table or index: its name, bounds and storage. */
public class PartitionModel {

    public String _name;
    /** The VALUES clause of the partition, e.g. "LESS THAN (100)". */
    public String partitionValues;
    public boolean subpartition;
    public String partitionDbspace;
    public String partitionColumnName;
    public ArrayList<PartitionColumn> referenceColumns = new ArrayList<>();
    public String partitionType;
    public String rowPartitioning;
    public String columnPartitioning;

    public PartitionModel() {
    }

    public PartitionModel(String name) {
        this._name = name;
    }
}
