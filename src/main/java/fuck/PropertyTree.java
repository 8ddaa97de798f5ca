/*
 * A JTable that owns its model and its property list. setProperties replaces the list and
 * refreshes the rows. The value column picks its renderer and editor from each property's declared
 * type rather than from the column, so a Boolean-typed row gets JTable's check box while other
 * rows get their type's default.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Table of properties, one row each: name and value. Boolean values are edited as check boxes.
 */
public class PropertyTree extends JTable {
    private final List<ConfigProperty> properties = new ArrayList<ConfigProperty>();
    private final AbstractTableModel model = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return properties.size();
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? Messages.get("PropertyTree.name", "Property") : Messages.get("PropertyTree.value", "Value");
        }

        @Override
        public Object getValueAt(int row, int column) {
            ConfigProperty property = properties.get(row);
            return column == 0 ? property.getName() : property.getValue();
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return column == 1;
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            properties.get(row).setValue(value);
            fireTableCellUpdated(row, column);
        }
    };

    public PropertyTree() {
        setModel(model);
    }

    /**
     * Reporting Object for every column keeps JTable from choosing one editor for a whole column;
     * the choice is made per row below.
     */
    @Override
    public Class<?> getColumnClass(int column) {
        return Object.class;
    }

    @Override
    public javax.swing.table.TableCellRenderer getCellRenderer(int row, int column) {
        // JTable's default lookup walks up the type's superclasses, so a type with no registered
        // renderer ends at the Object one.
        return column == 1 ? getDefaultRenderer(properties.get(row).getType()) : super.getCellRenderer(row, column);
    }

    @Override
    public javax.swing.table.TableCellEditor getCellEditor(int row, int column) {
        return column == 1 ? getDefaultEditor(properties.get(row).getType()) : super.getCellEditor(row, column);
    }

    /**
     * The given list is copied into this table's own list, so later changes to the caller's list
     * are not shown.
     */
    public void setProperties(List<? extends ConfigProperty> list) {
        properties.clear();
        properties.addAll(list);
        model.fireTableDataChanged();
    }

    public List<ConfigProperty> getProperties() {
        return properties;
    }

    /** Rows are not nested: every property of the first level is always shown. */
    public void expandFirstLevel() {
        model.fireTableDataChanged();
    }
}
