package fuck;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * The row header table of a pivot grid whose columns, the row fields, the user drags into another
 * order: a dropped column moves its field there and the pivot groups its rows again.
 */
public class ExpandableTable extends HeaderTable {
    private boolean movingColumns;

    public ExpandableTable(PivotComponent pivot) {
        super(pivot);
        ColumnDragListener listener = new ColumnDragListener(this);
        getTableHeader().addPropertyChangeListener(listener);
        getColumnModel().addColumnModelListener(listener);
    }

    /** A header that tells when the column it drags changes, and so when a drag ends. */
    @Override
    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            @Override
            public void setDraggedColumn(TableColumn column) {
                TableColumn old = getDraggedColumn();
                super.setDraggedColumn(column);
                firePropertyChange("draggedColumn", old, column);
            }
        };
    }

    /** Whether the table itself is moving its columns, which is no drag of the user's. */
    public boolean isMovingColumns() {
        return movingColumns;
    }

    /** Moves the dropped column's field from where it was to where it lies now. */
    public void columnDropped(TableColumn column, int fromIndex) {
        int toIndex = getColumnModel().getColumnIndex(column.getIdentifier());
        if (toIndex != fromIndex) {
            movingColumns = true;
            try {
                getPivot().getDataModel().getSheet().getRows().moveField(fromIndex, toIndex);
                getPivot().refresh();
            } finally {
                movingColumns = false;
            }
        }
    }

    /** The header's width follows its columns. */
    public void columnsChanged() {
        revalidate();
    }
}
