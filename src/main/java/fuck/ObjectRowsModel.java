package fuck;

import java.util.List;

/** A grid over catalog rows read as arrays, one column per array element. */
public class ObjectRowsModel extends BaseTableModel {
    public ObjectRowsModel(List<Object[]> rows, String... headers) {
        for (String header : headers) {
            addColumn(new ColumnSpec(header, 150, Object.class));
        }
        setList(new java.util.ArrayList<>(rows));
    }

    @Override
    public Object getValue(Object row, int column) {
        Object[] values = (Object[]) row;
        return values == null || column >= values.length ? null : values[column];
    }
}
