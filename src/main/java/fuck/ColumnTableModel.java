/*
 * Builds an IndexColumnTableModel over the given index columns and adds nothing to it.
 */
package fuck;

import java.util.ArrayList;

/** Another name for IndexColumnTableModel. */
public class ColumnTableModel extends IndexColumnTableModel {
    public ColumnTableModel(ArrayList<IndexColumn> columns) {
        super(columns);
    }
}
