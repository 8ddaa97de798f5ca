/*
 * Two-column table model over a caller-supplied list of OptionProperty objects. Column 0 shows
 * each name and column 1 its value. Only the value column can be edited, and an edit is written
 * straight back to the property.
 */
package fuck;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of an options page: one row per option, its name and its value.
 */
public class PropertyPanelModel extends AbstractTableModel {
    /**
     * Kept as given; the row count follows this list's size.
     */
    private final List<? extends OptionProperty> properties;

    public PropertyPanelModel(List<? extends OptionProperty> properties) {
        this.properties = properties;
    }

    public OptionProperty getProperty(int row) {
        return properties.get(row);
    }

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
        return column == 0 ? Messages.get("PropertyPanelModel.name", "Property")
                : Messages.get("PropertyPanelModel.value", "Value");
    }

    @Override
    public Object getValueAt(int row, int column) {
        OptionProperty property = properties.get(row);
        return column == 0 ? property.getName() : property.getValue();
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 1;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        if (column == 1) {
            properties.get(row).setValue(value);
            // Only the changed cell is reported, so the table repaints just that value.
            fireTableCellUpdated(row, column);
        }
    }
}
