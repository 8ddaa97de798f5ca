/*
 * The three column specs fix the grid's layout, and getValue maps each DataTypeInfo row onto them
 * by column index.
 */
package fuck;

import java.util.ArrayList;

/** Grid of user-defined types: schema, name and base type. */
public class UserTypeTableModel extends BaseTableModel {
    public UserTypeTableModel(ArrayList types) {
        addColumn(new ColumnSpec(Messages.get("UserTypeTableModel.schema", "Schema"), 120, String.class));
        addColumn(new ColumnSpec(Messages.get("UserTypeTableModel.name", "Name"), 200, String.class));
        addColumn(new ColumnSpec(Messages.get("UserTypeTableModel.baseType", "Base Type"), 150, String.class));
        // Columns are added before the rows, so indexes 0 to 2 in getValue line up with them.
        setList(types);
    }

    @Override
    public Object getValue(Object row, int column) {
        DataTypeInfo type = (DataTypeInfo) row;
        // Any column past 1 returns the base type, which covers index 2.
        return column == 0 ? type._schema : column == 1 ? type._name : type.baseType;
    }
}
