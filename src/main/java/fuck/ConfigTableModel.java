/*
 * Shows a TableConfig's columns as table rows of four cells: name, data type, nullable and default
 * value. The constructor declares the headers, taken from Messages with English fallbacks, and
 * their widths, then gives the base model its rows; the base model asks getValue for each cell.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a table's columns: name, type, nullable and default. */
public class ConfigTableModel extends BaseTableModel {
    public ConfigTableModel(TableConfig config) {
        addColumn(new ColumnSpec(Messages.get("ConfigTableModel.name", "Name"), 200, String.class));
        addColumn(new ColumnSpec(Messages.get("ConfigTableModel.type", "Type"), 150, String.class));
        addColumn(new ColumnSpec(Messages.get("ConfigTableModel.nullable", "Nullable"), 80, Boolean.class));
        addColumn(new ColumnSpec(Messages.get("ConfigTableModel.default", "Default"), 150, String.class));
        // The base model gets a new list, so adding or removing its rows leaves the config's own
        // list alone.
        setList(new ArrayList<>(config.getColumns()));
    }

    @Override
    public Object getValue(Object row, int column) {
        ColumnInfo c = (ColumnInfo) row;
        switch (column) {
            case 0: return c._name;
            case 1: return c.dataType;
            case 2: return c.nullable;
            // Any column index above 2 gives the default value.
            default: return c.defaultValue;
        }
    }
}
