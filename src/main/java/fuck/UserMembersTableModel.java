/*
 * Read-only table model with two columns listing role members: column 0 shows a login icon and
 * column 1 the member's name, taken from the RolePrivilege entries in the list passed to the
 * constructor. The layout comes from one static column model shared by all instances, which
 * getColumnCount, getColumnName and getTableColumnModel all read. Edits are refused: no cell is
 * editable, setValueAt does nothing and acceptValue returns false.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class UserMembersTableModel extends AbstractMembersModel
{
    /**
     * Built once in the static block below; since it is static, any change to it affects every
     * instance.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private ArrayList rows;
    private boolean bulkEditing;
    private ImageIcon loginIcon;

    static {
        TableColumn column;
        (column = new TableColumn()).setHeaderValue(" ");
        column.setPreferredWidth(20);
        UserMembersTableModel.columnModel.addColumn(column);
        (column = new TableColumn()).setHeaderValue(ResourceStrings.get("SyAnyUserMembersModel.columnName", "Name"));
        column.setPreferredWidth(225);
        UserMembersTableModel.columnModel.addColumn(column);
    }
    public UserMembersTableModel(final ArrayList list) {
        // The superclass receives an array of nulls sized to the column count, which is 2,
        // together with the list.
        super(new String[UserMembersTableModel.columnModel.getColumnCount()], list);
        this.rows = null;
        this.bulkEditing = false;
        // Every row shows this same icon.
        this.loginIcon = IconLoader.loadIcon("/database/logins.png");
        this.rows = list;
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
    public final Class getColumnClass(final int column) {
        if (column == 0) {
            return ImageIcon.class;
        }
        if (column == 1) {
            return String.class;
        }
        // Any column other than 0 or 1 reports a null class.
        return null;
    }

    @Override
    public final int getColumnCount() {
        return UserMembersTableModel.columnModel.getColumnCount();
    }

    @Override
    public final String getColumnName(final int column) {
        return (String)UserMembersTableModel.columnModel.getColumn(column).getHeaderValue();
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return false;
    }

    public final Object valueAt(final Object o, final int row, final int column) {
        final ArrayList list;
        // A null list, or a row outside 0 to size minus 1, gives null; a column past 1 gives an
        // empty string. Each element is cast to RolePrivilege.
        if ((list = (ArrayList)o) != null && row >= 0 && row < list.size()) {
            final RolePrivilege privilege = (RolePrivilege)list.get(row);
            if (column == 0) {
                return this.loginIcon;
            }
            if (column == 1) {
                return privilege.name;
            }
            return "";
        }
        return null;
    }

    /**
     * Delegates to valueAt with the constructor's list; for example, row 0, column 1 returns the
     * first member's name.
     */
    @Override
    public final Object getValueAt(final int row, final int column) {
        if (this.rows != null) {
            return this.valueAt(this.rows, row, column);
        }
        return null;
    }

    @Override
    public final void setValueAt(final Object o, final int row, final int column) {
    }

    public final boolean acceptValue(final int row, final int column, final Object o) {
        return false;
    }

    public final void beginBulkUpdate() {
        this.bulkEditing = true;
    }

    public final void endBulkUpdate() {
        this.bulkEditing = false;
    }

    @Override
    public final TableColumnModel getTableColumnModel() {
        return UserMembersTableModel.columnModel;
    }
}
