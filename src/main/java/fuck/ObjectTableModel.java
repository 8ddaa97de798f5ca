package fuck;

import java.util.ArrayList;

/** Grid of a folder's child objects: one Name column with each object's text. */
public class ObjectTableModel extends BaseTableModel {
    public ObjectTableModel(ArrayList objects) {
        addColumn(new ColumnSpec(Messages.get("ObjectTableModel.columnName", "Name"), 250, String.class));
        setList(objects);
    }

    @Override
    public Object getValue(Object row, int column) {
        return row == null ? null : row.toString();
    }
}
