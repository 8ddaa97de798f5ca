/*
 * Shows a list of function descriptions as a read-only Swing table with ten columns: an icon
 * first, then nine text columns. One static column model is built once in the static block and
 * supplies the headers and preferred widths. getColumnCount, getColumnName and columnModel all
 * read from it, so its column order must match the index checks in getColumnClass and cellValue.
 * getValueAt passes the row list kept by the constructor to cellValue, which casts each entry to
 * FunctionInfo and picks one of its fields by column index.
 */
package fuck;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class DB2iFunctionsModel extends AbstractMembersModel {
	/**
	 * Static, so every instance shares this one object. Widths or order changed through
	 * columnModel() appear in every table that uses this model.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * The same list is also passed to the superclass. When it is null, the row count is zero and
	 * every cell value is null.
	 */
	private ArrayList rows = null;

	private boolean loading = false;

	private ImageIcon udfIcon = null;

	static {
		// Columns are added in display order. Index 0 is the untitled icon column, followed by
		// schema, name, specific schema, specific name, origin, language, source specific schema,
		// source specific name and implementation. Each header comes from Messages.get, with the
		// second argument as the fallback text.
		TableColumn column = null;

		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSchema",
				"Schema"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnName",
				"Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get(
				"DB2iFunctionsModel.columnSpecificSchema", "Specific Schema"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnSpecificName",
				"Specific Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnOrigin",
				"Origin"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnLanguage",
				"Language"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get(
				"DB2iFunctionsModel.columnSourceSpecSchema",
				"Source Specific Schema"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get(
				"DB2iFunctionsModel.columnSourceSpecName",
				"Source Specific Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2iFunctionsModel.columnImpl",
				"Implementation"));
		column.setPreferredWidth(300);
		columnModel.addColumn(column);

	}

	public DB2iFunctionsModel(final ArrayList rows) {
		// The header array has one empty slot per column, ten here. Headers are actually served by
		// getColumnName from the static column model.
		super(new String[columnModel.getColumnCount()], rows);
		// Loaded once per instance and returned as the column 0 value of every row.
		udfIcon = Icons.load("/database/udfs.png");
		this.rows = rows;
	}

	@Override
	public int getRowCount() {
		int rowCount = 0;

		if (rows != null) {
			rowCount = rows.size();
		}

		return rowCount;
	}

	@Override
	public Class getColumnClass(final int nc) {
		// Indexes outside 0 to 9, such as -1 or 10, fall through to null.
		if (nc == 0) {
			return ImageIcon.class;
		} else if (nc == 1) {
			return String.class;
		} else if (nc == 2) {
			return String.class;
		} else if (nc == 3) {
			return String.class;
		} else if (nc == 4) {
			return String.class;
		} else if (nc == 5) {
			return String.class;
		} else if (nc == 6) {
			return String.class;
		} else if (nc == 7) {
			return String.class;
		} else if (nc == 8) {
			return String.class;
		} else if (nc == 9) {
			return String.class;
		}

		return null;
	}

	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(final int rowIndex, final int columnIndex) {
		return false;
	}

	/**
	 * Takes the list as a parameter, so cells can be read from a list other than rows. A null list
	 * or an out-of-range row gives null; for example, row 3 of a three-entry list. A column past 9
	 * gives an empty string instead. Every entry must be a FunctionInfo, or the cast fails.
	 */
	public Object cellValue(final Object data, final int rowIndex,
			final int columnIndex) {
		ArrayList r = null;

		if ((r = (ArrayList) data) == null || rowIndex < 0
				|| rowIndex >= r.size()) {
			return null;
		}

		FunctionInfo fi = (FunctionInfo) r.get(rowIndex);

		if (columnIndex == 0) {
			return udfIcon;
		} else if (columnIndex == 1) {
			return fi._schema;
		} else if (columnIndex == 2) {
			return fi._name;
		} else if (columnIndex == 3) {
			return fi.specificSchema;
		} else if (columnIndex == 4) {
			return fi.specificName;
		} else if (columnIndex == 5) {
			return fi.origin;
		} else if (columnIndex == 6) {
			return fi._language;
		} else if (columnIndex == 7) {
			return fi.sourceSpecificSchema;
		} else if (columnIndex == 8) {
			return fi.sourceSpecificName;
		} else if (columnIndex == 9) {
			return fi.implementation;
		}

		return "";
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		// Returns null when there is no row list. Otherwise all range checks happen in cellValue.
		if (rows != null) {
			return cellValue(rows, rowIndex, columnIndex);
		} else {
			return null;
		}
	}

	@Override
	public void setValueAt(final Object dvalue, final int rowIndex,
			final int columnIndex) {
	}

	/**
	 * Always refuses, which matches isCellEditable, so no cell can be given a new value.
	 */
	public boolean canSetValueAt(final int rowIndex, final int columnIndex,
			final Object value) {
		return false;
	}

	public void markLoading() {
		loading = true;
	}

	public void markLoaded() {
		loading = false;
	}

	@Override
	public TableColumnModel columnModel() {
		return columnModel;
	}
}
