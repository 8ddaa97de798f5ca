package fuck;

import javax.swing.table.TableModel;

/**
 * A column whose values are worked out from the rows of its model.
 */
public abstract class ModelColumn extends CalculatedColumn {
    public ModelColumn(TableModel model) {
        super(model);
    }
}
