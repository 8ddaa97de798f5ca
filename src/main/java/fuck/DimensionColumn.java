package fuck;

import com.jidesoft.grid.TableUtils;
import com.jidesoft.grouper.ObjectGrouper;

import javax.swing.table.TableModel;

/**
 * A column that shows one column of the model as it is, under its name and class.
 */
public class DimensionColumn extends ModelColumn {
    private final int modelColumn;

    public DimensionColumn(TableModel model, int modelColumn) {
        super(model);
        this.modelColumn = modelColumn;
        setColumnName(model.getColumnName(modelColumn));
        setReturnType(model.getColumnClass(modelColumn));
    }

    private ObjectGrouper objectGrouper;

    /** The model's column with the name. */
    public DimensionColumn(TableModel model, String columnName) {
        this(model, TableUtils.findColumnIndex(model, columnName));
    }

    /** The model's column under another name. */
    public DimensionColumn(TableModel model, int modelColumn, String columnName) {
        this(model, modelColumn);
        setColumnName(columnName);
    }

    /** Values are shown by their group, a date by its year say. */
    public void setObjectGrouper(ObjectGrouper objectGrouper) {
        this.objectGrouper = objectGrouper;
    }

    @Override
    public Object getValueAt(int row) {
        Object value = getModel().getValueAt(row, modelColumn);
        return objectGrouper == null || value == null ? value : objectGrouper.getValue(value);
    }

    @Override
    public int[] getIndexes() {
        return new int[] {modelColumn};
    }
}
