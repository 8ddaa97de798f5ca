/*
 * Table model for object lists in two layouts. The one-argument constructor builds a fixed
 * schema/name(/type) layout, and show rebuilds the browser's layout with one privilege column per
 * flag name. getValue turns each row's DatabaseObject into a cell by column index, mapping flag
 * values 0, 1 and 2 to the No, Yes and Grant labels.
 */
package fuck;

import java.util.ArrayList;

/** The object/permission browser's grid: schema, name and one column a privilege (No, Yes, Grant). */
public class ObjectListModel extends BaseTableModel {
    private static final String[] FLAGS = {Messages.get("ObjectListModel.no", "No"), Messages.get("ObjectListModel.yes", "Yes"),
            Messages.get("ObjectListModel.grant", "Grant")};

    /** Open From Database's list: schema, name and, when it lists several kinds, the kind. */
    private boolean typeColumn;

    /**
     * Adds no columns; show supplies them before any rows are set.
     */
    public ObjectListModel() {
    }

    public ObjectListModel(boolean typeColumn) {
        this.typeColumn = typeColumn;
        addColumn(new ColumnSpec(Messages.get("ObjectListModel.schema", "Schema"), 120, String.class));
        addColumn(new ColumnSpec(Messages.get("ObjectListModel.name", "Name"), 200, String.class));
        if (typeColumn) {
            addColumn(new ColumnSpec(Messages.get("ObjectListModel.type", "Type"), 100, String.class));
        }
    }

    public String[] getColumns() {
        String[] names = new String[getColumnCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = getColumnName(i);
        }
        return names;
    }

    public void setList(java.util.List objects) {
        setList(new ArrayList(objects));
    }

    /**
     * Columns are rebuilt before the structure-changed event and rows are set after it, so the
     * table knows the new column count before reading rows. For example, flags {select, insert}
     * give four columns.
     */
    public void show(String[] flagNames, ArrayList objects) {
        columns.clear();
        addColumn(new ColumnSpec(Messages.get("ObjectListModel.schema", "Schema"), 120, String.class));
        addColumn(new ColumnSpec(Messages.get("ObjectListModel.name", "Name"), 200, String.class));
        for (String flag : flagNames) {
            addColumn(new ColumnSpec(flag, 70, String.class));
        }
        fireTableStructureChanged();
        setList(objects);
    }

    @Override
    public Object getValue(Object row, int column) {
        DatabaseObject object = (DatabaseObject) row;
        // Past schema and name, a model with the type column answers the kind. Otherwise column 2
        // reads flag 0, column 3 reads flag 1, and so on. Each flag must be 0, 1 or 2 to index
        // FLAGS.
        return column == 0 ? object.getSchemaName() : column == 1 ? object.getObjectName()
                : typeColumn ? object.getTypeName() : FLAGS[object.getFlag(column - 2)];
    }
}
