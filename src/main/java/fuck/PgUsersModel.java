/*
 * Read-only table model that shows a list of user objects in five columns: icon, name, create-db
 * flag, create-user flag and expiry. The column model is built once in a static block and shared
 * by every instance. Column count and header names are read from that shared model, so adding a
 * column there also needs matching cases in getColumnClass and getValueFromRow. Each element of
 * the list passed to the constructor must be an AbstractUser. getValueAt passes the whole list to
 * getValueFromRow, which indexes it by row.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class PgUsersModel extends AbstractMembersModel {

    /**
     * Built in the static initializer and returned by getColumnModel, so every table using this
     * model shares the same TableColumn objects.
     */
    private static final DefaultTableColumnModel columns;

    private ArrayList users = null;

    private boolean busy = false;
    private ImageIcon userIcon;

    static
    {
        columns = new DefaultTableColumnModel();
        TableColumn column;

        //icon
        column = new TableColumn();
        column.setHeaderValue(" ");
        column.setPreferredWidth(20);
        columns.addColumn(column);

        //name
        column = new TableColumn();
        column.setHeaderValue(I18n.get("PGUsersModel.columnName", "Name"));
        column.setPreferredWidth(225);
        columns.addColumn(column);

        //createdb
        column = new TableColumn();
        column.setHeaderValue(I18n.get("PGUsersModel.columnCreateDB", "Create DB"));
        column.setPreferredWidth(100);
        columns.addColumn(column);

        //createuser
        column = new TableColumn();
        column.setHeaderValue(I18n.get("PGUsersModel.columnCreateUser", "Create User"));
        column.setPreferredWidth(100);
        columns.addColumn(column);

        //expires
        column = new TableColumn();
        column.setHeaderValue(I18n.get("PGUsersModel.columnExpires", "Expires"));
        column.setPreferredWidth(150);
        columns.addColumn(column);
    }

    public PgUsersModel(ArrayList users) {
        // The super call gets a String array of nulls with one slot per column (5); the visible
        // headers come from getColumnName.
        super(new String[columns.getColumnCount()], users);

        userIcon = ImageLoader.loadIcon("/database/users.png");

        this.users = users;
    }

    @Override
    public final int getRowCount() {
        int rows = 0;
        if (this.users != null) {
            rows = this.users.size();
        }
        return rows;
    }

    @Override
    public final Class getColumnClass(int col) {
        // Column indexes outside 0–4 return null.
        if (col == 0) {
            return ImageIcon.class;
        } else if (col == 1) {
            return String.class;
        } else if (col == 2) {
            return String.class;
        } else if (col == 3) {
            return String.class;
        } else if (col == 4) {
            return Timestamp.class;
        }
        return null;
    }

    @Override
    public final int getColumnCount() {
        return columns.getColumnCount();
    }

    @Override
    public final String getColumnName(int col) {
        return (String)columns.getColumn(col).getHeaderValue();
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        // Every cell is read-only; setValueAt ignores its input and acceptValue always returns
        // false.
        return false;
    }

    public final Object getValueFromRow(Object rowObject, int row, int col) {
        ArrayList users = (ArrayList)rowObject;

        // An out-of-range row returns null, while a valid row with an unknown column returns "".
        if (users != null && row >= 0 && row < users.size()) {
            AbstractUser u = (AbstractUser)users.get(row);

            if (col == 0) {
                return userIcon;
            } else if (col == 1) {
                return u._name;
            } else if (col == 2) {
                // Flags are turned into the Labels.YES and Labels.NO strings, which is why columns
                // 2 and 3 report String.class.
                if (u.createDb) {
                    return Labels.YES;
                }
                return Labels.NO;
            } else if (col == 3) {
                if (u.createUser) {
                    return Labels.YES;
                }
                return Labels.NO;
            } else if (col == 4) {
                // The Timestamp is returned as stored, to match the Timestamp class reported for
                // column 4.
                return u.validUntil;
            }
            return "";
        }

        return null;
    }

    @Override
    public final Object getValueAt(int row, int col) {
        Object o = null;

        if (users != null) {
            o = getValueFromRow(users, row, col);
        }

        return o;
    }

    @Override
    public final void setValueAt(Object value, int row, int col) {
    }

    public final boolean acceptValue(int row, int column, Object value) {
        return false;
    }

    public final void beginLoading() {
        busy = true;
    }

    public final void endLoading() {
        busy = false;
    }

    @Override
    public final TableColumnModel getColumnModel() {
        return columns;
    }
}
