/*
 * Builds a grid model over the given rows with five localized headers: Name, Type, Level, Rank and
 * Boundary. They follow the column order of the rows PartitionCatalog.loadPartitions returns.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a table's partitions. */
public class PartitionsTableModel extends ObjectRowsModel {
    public PartitionsTableModel(ArrayList rows) {
        super(rows, Messages.get("PartitionsTableModel.name", "Name"), Messages.get("PartitionsTableModel.type", "Type"),
                Messages.get("PartitionsTableModel.level", "Level"), Messages.get("PartitionsTableModel.rank", "Rank"),
                Messages.get("PartitionsTableModel.boundary", "Boundary"));
    }
}
