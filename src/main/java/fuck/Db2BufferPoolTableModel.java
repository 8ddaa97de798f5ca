package fuck;

import java.util.ArrayList;

/**
 * Table model for DB2 buffer pool list.
 */
public final class Db2BufferPoolTableModel extends BaseTableModel
{
    /**
     * Constructs a new buffer pool model.
     * @param pools List of pools.
     */
    public Db2BufferPoolTableModel(ArrayList pools)
    {
        // Column order here must match the indexes 0 to 6 handled in getValueAt.
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnName", "Name"), 150, String.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnManagedBy", "Partition Group"), 150, String.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnDefiner", "# Pages"), 120, Integer.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnCreated", "Page Size"), 120, Integer.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnDataType", "Extended Storage"), 120, String.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnExtentSize", "# Block Pages"), 120, Integer.class)); // NOI18N
        addColumn(new ColumnSpec(Messages.get("Db2BufferPoolModel.columnPrefetchSize", "Block Size (Pages)"), 120, Integer.class)); // NOI18N
        this.setList(pools);
    }

      
    /**
     * Sets the table filter.
     *
     * @param filter The filter
     */
    @Override
    public final void setFilter(TableFilter filter)
    {
        super.setFilter(filter);
        // Runs after the superclass applies the filter. The hook does nothing.
        this.onFilterChanged();
    }
		    
    /**
     * Filter changed notification method.
     */
    private void onFilterChanged()
    {
    }
      
    /**
     * Gets value at for specific type.
     *
     * @param obj modelObject
     * @param arg column
     *
     * @return object
     */
    @Override
    public final Object getValueAt(Object obj, int arg) {
        Object retval = null;
        // This cast is outside the try, so a row that is not a Db2BufferPool throws to the caller.
        Db2BufferPool row = (Db2BufferPool)obj;

        if (row != null) {
            // Any exception while reading a column is swallowed and leaves the cell null. Indexes
            // outside 0 to 6 also give null.
            try {
                if (arg == 0) {
                    retval = row.name;
                } else if (arg == 1) {
                    retval = row.partitionGroup;
                } else if (arg == 2) {
                    retval = row.numPages;
                } else if (arg == 3) {
                    retval = row.pageSize;
                } else if (arg == 4) {
                    // A null value gives an empty cell. Only an exact "Y" shows "Yes", so "y"
                    // shows "No".
                    if (row.extendedStorage != null) {
                        retval = (row.extendedStorage.equals("Y") ? "Yes" : "No");
                    }
                } else if (arg == 5){
                    retval = row.numBlockPages;
                } else if (arg == 6) {
                    retval = row.blockSize;
                }
            } catch (Exception ex) {
            }
        }

        return retval;
    }
}
