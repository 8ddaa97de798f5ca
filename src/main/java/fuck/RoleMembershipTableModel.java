/*
 * Read-only table model that lists role memberships as an icon plus a role name. Every instance
 * shares one static two-column model for headers and widths, and each cell is read from the row
 * list passed to the constructor.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class RoleMembershipTableModel
        extends AbstractMembersModel {
    /**
     * Static, so the headers and preferred widths set below are shared by every instance. The
     * first column has a blank header.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows;
    private boolean editable;
    private ImageIcon icon;

    static {
        TableColumn tableColumn;
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(" ");
        tableColumn.setPreferredWidth(20);
        columnModel.addColumn(tableColumn);
        tableColumn = new TableColumn();
        tableColumn.setHeaderValue(Messages.get("MSRoleMembershipModel.columnRoleName", "Role Name"));
        tableColumn.setPreferredWidth(175);
        columnModel.addColumn(tableColumn);
    }

    public RoleMembershipTableModel(ArrayList arrayList) {
        // The base class gets an array of two empty names, sized from the shared column model.
        super(new String[RoleMembershipTableModel.columnModel.getColumnCount()], arrayList);
        this.rows = null;
        this.editable = false;
        this.icon = IconLoader.loadIcon("/database/logins.png");
        this.rows = arrayList;
    }

    @Override
    public final int getRowCount() {
        int count = 0;
        if (this.rows != null) {
            count = this.rows.size();
        }
        return count;
    }

    @Override
    public final Class getColumnClass(int column) {
        // Reporting ImageIcon lets JTable's default renderer draw column 0 as an image.
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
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
        // Every cell is read-only; setValueAt below ignores writes.
        return false;
    }

    public final Object getCellValue(Object rowList, int row, int column) {
        RoleMember roleMember;
        ArrayList arrayList;
        // Rows must be RoleMember objects. A null list or a row out of range gives null, and a
        // column other than 0 or 1 gives an empty string.
        if ((arrayList = (ArrayList) rowList) != null && row >= 0 && row < arrayList.size()) {
            roleMember = (RoleMember) arrayList.get(row);
            if (column == 0) {
                // Every row shows the same icon, loaded once per model.
                return this.icon;
            }
            if (column == 1) {
                return roleMember.roleName;
            }
            return "";
        }
        return null;
    }

    @Override
    public final Object getValueAt(int row, int column) {
        if (this.rows != null) {
            return this.getCellValue(this.rows, row, column);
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
}
