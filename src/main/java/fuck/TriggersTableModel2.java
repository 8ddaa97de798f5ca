/*
 * Read-only table model that lists database triggers with a status icon, name, created and
 * modified times, and a disabled flag. The five columns live in one static column model shared by
 * every instance, and each cell is read from the TriggerInfo list passed to the constructor. The
 * icon in each row is chosen from that trigger's status.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class TriggersTableModel2
        extends AbstractMembersModel {
    /**
     * Static, so the headers and widths below are built once and shared by every instance.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList list;
    private boolean editable;
    private ImageIcon icon = IconLoader.loadIcon("/database/triggers.png");

    static {
        TableColumn tableColumn;
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("AzureDatabaseTriggersModel.columnName", "Name"));
        tableColumn.setPreferredWidth(150);
        columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("AzureDatabaseTriggersModel.columnCreated", "Created"));
        tableColumn.setPreferredWidth(175);
        columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("AzureDatabaseTriggersModel.column.modified", "Modified"));
        tableColumn.setPreferredWidth(175);
        columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        // Column 4 holds the disabled flag under a Disabled header.
        tableColumn.setHeaderValue(Messages.get("AzureDatabaseTriggersModel.columnStatus", "Disabled"));
        tableColumn.setPreferredWidth(75);
        columnModel.addColumn(tableColumn);
    }

    public TriggersTableModel2(ArrayList arrayList) {
        super(new String[TriggersTableModel2.columnModel.getColumnCount()], arrayList);
        this.list = arrayList;
    }

    @Override
    public final int getRowCount() {
        int count = 0;
        if (this.list != null) {
            count = this.list.size();
        }
        return count;
    }

    @Override
    public final Class getColumnClass(int column) {
        // These classes pick JTable's default renderers: an image for column 0, dates for the two
        // Timestamp columns, and a check box for the Boolean column.
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
        }
        if (column == 2) {
            return Timestamp.class;
        }
        if (column == 3) {
            return Timestamp.class;
        }
        if (column == 4) {
            return Boolean.class;
        }
        return null;
    }

    @Override
    public final int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public final String getColumnName(int column) {
        return (String) columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        // Cells are never editable, and setValueAt below ignores writes.
        return false;
    }

    public final Object getCellValue(Object rows, int row, int column) {
        TriggerInfo triggerInfo;
        ArrayList arrayList;
        // Rows must be TriggerInfo objects. A null list or a row out of range gives null, and a
        // column outside 0 to 4 gives an empty string.
        if ((arrayList = (ArrayList) rows) != null && row >= 0 && row < arrayList.size()) {
            triggerInfo = (TriggerInfo) arrayList.get(row);
            if (column == 0) {
                // The icon depends on each row's status string rather than on a fixed image.
                return this.getStatusIcon(triggerInfo.status);
            }
            if (column == 1) {
                return triggerInfo._name;
            }
            if (column == 2) {
                return triggerInfo.createdTime;
            }
            if (column == 3) {
                return triggerInfo.modifiedTime;
            }
            if (column == 4) {
                return triggerInfo.disabled;
            }
            return "";
        }
        return null;
    }

    @Override
    public final Object getValueAt(int row, int column) {
        if (this.list != null) {
            return this.getCellValue(this.list, row, column);
        }
        return null;
    }

    @Override
    public final void setValueAt(Object value, int row, int column) {
    }

    public final boolean isValueEditable(int row, int column, Object value) {
        return false;
    }

    public final void enableEditing() {
        this.editable = true;
    }

    public final void disableEditing() {
        this.editable = false;
    }

    @Override
    public final TableColumnModel getColumnModel() {
        return columnModel;
    }

    public final ImageIcon getStatusIcon(String status) {
        // A status of "Disabled", in any letter case, gets the invalid-trigger icon. Any other
        // value, null included, gets the normal icon. The icon is loaded again on each call.
        if (status != null && status.equalsIgnoreCase("Disabled")) {
            return IconLoader.loadIcon("/database/trigger-invalid.png");
        }
        return IconLoader.loadIcon("/database/triggers.png");
    }
}
