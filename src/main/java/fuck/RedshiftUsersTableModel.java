/*
 * Read-only table model listing RedshiftUser rows in five columns: icon, name, create-DB flag,
 * create-user flag and expiry. The headers and widths live in one static column model shared by
 * all instances. getColumnCount and getColumnName read from that model, so headers and data stay
 * aligned. getValueAt hands the list held by the constructor to cellValue. beginLoading and
 * endLoading only set the loading flag.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class RedshiftUsersTableModel extends ListTableModel {
	/**
	 * Static and shared, so a change to this column model shows up in every instance.
	 */
	private static final DefaultTableColumnModel columnModel;
	private ArrayList rows;
	private boolean loading;
	private ImageIcon userIcon = IconLoader.loadIcon("/database/users.png");

	static {
		
		// The order of addColumn calls sets column indexes 0 to 4, which getColumnClass and
		// cellValue rely on.
		columnModel = new DefaultTableColumnModel();

		final TableColumn iconColumn = new TableColumn();
		iconColumn.setHeaderValue(" ");
		iconColumn.setPreferredWidth(20);
		columnModel.addColumn(iconColumn);

		final TableColumn nameColumn = new TableColumn();
		nameColumn.setHeaderValue(Messages.get("RedShiftUsersModel.columnName", "Name"));
		nameColumn.setPreferredWidth(225);
		columnModel.addColumn(nameColumn);

		final TableColumn createDbColumn = new TableColumn();
		createDbColumn.setHeaderValue(Messages.get("RedShiftUsersModel.columnCreateDB", "Create DB"));
		createDbColumn.setPreferredWidth(100);
		columnModel.addColumn(createDbColumn);

		final TableColumn createUserColumn = new TableColumn();
		createUserColumn.setHeaderValue(Messages.get("RedShiftUsersModel.columnCreateUser", "Create User"));
		createUserColumn.setPreferredWidth(100);
		columnModel.addColumn(createUserColumn);

		final TableColumn expiresColumn = new TableColumn();
		expiresColumn.setHeaderValue(Messages.get("RedShiftUsersModel.columnExpires", "Expires"));
		expiresColumn.setPreferredWidth(150);
		columnModel.addColumn(expiresColumn);
	}

	public RedshiftUsersTableModel(final ArrayList list) {
		// The superclass receives an array of nulls sized to the column count; the names come from
		// the getColumnName override instead.
		super(new String[RedshiftUsersTableModel.columnModel.getColumnCount()], list);
		this.rows = null;
		this.loading = false;
		this.rows = list;
	}

	@Override
	public final int getRowCount() {
		int n;
		// A null list gives an empty table rather than an exception.
		if (this.rows != null) {
			n = this.rows.size();
		} else {
			n = 0;
		}
		return n;
	}

	@Override
	public final Class getColumnClass(final int n) {
		// Index 4 reports Timestamp so the table can render expiry dates; indexes outside 0 to 4
		// return null.
		if (n == 0) {
			return ImageIcon.class;
		}
		if (n == 1) {
			return String.class;
		}
		if (n == 2) {
			return String.class;
		}
		if (n == 3) {
			return String.class;
		}
		if (n == 4) {
			return Timestamp.class;
		}
		return null;
	}

	@Override
	public final int getColumnCount() {
		return RedshiftUsersTableModel.columnModel.getColumnCount();
	}

	@Override
	public final String getColumnName(final int n) {
		return (String) RedshiftUsersTableModel.columnModel.getColumn(n).getHeaderValue();
	}

	@Override
	public final boolean isCellEditable(final int n, final int n2) {
		return false;
	}

	/**
	 * o is the row list, n the row and n2 the column. For example, row 0, column 2 for a user with
	 * createDb set gives CommonStrings.YES. A null list or an out-of-range row gives null, and an
	 * unknown column gives "".
	 */
	public final Object cellValue(final Object o, final int n, final int n2) {
		final ArrayList list = (ArrayList) o;
		if (list == null || n < 0 || n >= list.size()) {
			return null;
		}
		final RedshiftUser user = (RedshiftUser) list.get(n);
		if (n2 == 0) {
			return this.userIcon;
		}
		if (n2 == 1) {
			return user._name;
		}
		if (n2 == 2) {
			if (user.createDb) {
				return CommonStrings.YES;
			}
			return CommonStrings.NO;
		} else if (n2 == 3) {
			if (user.createUser) {
				return CommonStrings.YES;
			}
			return CommonStrings.NO;
		} else {
			if (n2 == 4) {
				return user.expires;
			}
			return "";
		}
	}

	@Override
	public final Object getValueAt(final int n, final int n2) {
		if (this.rows != null) {
			return this.cellValue(this.rows, n, n2);
		}
		return null;
	}

	@Override
	public final void setValueAt(final Object o, final int n, final int n2) {
	}

	public final boolean canSetValue(final int n, final int n2, final Object o) {
		return false;
	}

	public final void beginLoading() {
		this.loading = true;
	}

	public final void endLoading() {
		this.loading = false;
	}

	@Override
	public final TableColumnModel getColumnModel() {
		return RedshiftUsersTableModel.columnModel;
	}
}
