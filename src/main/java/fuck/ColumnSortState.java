package fuck;

import com.torsalor.bistudio.model.HeaderTableModel;

/** The sort state of the field of a row header's column. */
public class ColumnSortState extends SortState {
    public ColumnSortState(HeaderTableModel model, int column) {
        super(of(model == null || model.getRowCount() == 0 ? null : model.getFieldAt(0, column)).getSortOrder());
    }
}
