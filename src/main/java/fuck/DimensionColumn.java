package fuck;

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

    @Override
    public Object getValueAt(int row) {
        return getModel().getValueAt(row, modelColumn);
    }

    @Override
    public int[] getIndexes() {
        return new int[] {modelColumn};
    }
}
