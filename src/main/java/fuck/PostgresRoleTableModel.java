/*
 * Single-column table model of role names: each row is a SecurityEntry wrapping a PostgresRole,
 * and column 0 shows the role's _name.
 */
package fuck;

import java.util.ArrayList;

public final class PostgresRoleTableModel extends ColumnListModel {

	public PostgresRoleTableModel() {
		this(null);
	}

	public PostgresRoleTableModel(final ArrayList list) {
		this.addColumn(new ColumnSpec(Messages.get("PostgresRoleSecurityModel.column.Name", "Name"), 225, String.class));
		this.setList(list);
	}

	@Override
	public final Object getColumnValue(final Object o, final int n) {
		final SecurityEntry entry;
		// Null entries, entries without an object, and columns other than 0 give null. An object
		// that is not a PostgresRole fails its cast inside the try and also gives null.
		if ((entry = (SecurityEntry) o) != null && entry.getObject() != null) {
			final PostgresRole role = (PostgresRole) entry.getObject();
			try {
				String s = null;
				switch (n) {
				case 0: {
					s = role._name;
					break;
				}
				}
				return s;
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}
}
