/*
 * A two-column grid over a list whose rows may be TableInfo or ViewInfo objects.
 */
package fuck;

import java.util.ArrayList;

/** Grid of a folder's tables or views: schema and name. */
public class TablesTableModel extends BaseTableModel {
    public TablesTableModel(ArrayList tables) {
        addColumn(new ColumnSpec(Messages.get("TablesTableModel.schema", "Schema"), 150, String.class));
        addColumn(new ColumnSpec(Messages.get("TablesTableModel.name", "Name"), 250, String.class));
        setList(tables);
    }

    @Override
    public Object getValue(Object row, int column) {
        // Column 0 is the schema, and any other column the name; a row of any other type shows
        // null in every column.
        if (row instanceof TableInfo) {
            return column == 0 ? ((TableInfo) row)._schema : ((TableInfo) row)._name;
        }
        return row instanceof ViewInfo ? (column == 0 ? ((ViewInfo) row)._schema : ((ViewInfo) row)._name) : null;
    }
}
