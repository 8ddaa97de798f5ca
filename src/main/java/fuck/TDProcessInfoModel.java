package fuck;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for the process list.
 *
 */
public final class TDProcessInfoModel extends AbstractMembersModel {
	/*========================================================
	 * Variables
	 *========================================================*/
	private final static DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * This holds the same list object that was passed to the constructor, so rows the caller adds
	 * or removes show up in the table.
	 */
	private ArrayList rows = null;
	private boolean busy = false;
	/**
	 * A single icon instance is shown in column 0 of every row.
	 */
	private ImageIcon icon = IconLoader.loadIcon("/database/process.png");
	/*========================================================
	 * Static section
	 *========================================================*/
	static {
		// The column model is static, so it is built once and shared by every instance. Its nine
		// columns (icon, then eight text columns) must stay in the same order as the indexes in
		// getColumnClass and cellValue.
		TableColumn col;
		col = new TableColumn();
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnSessionID", "Session ID"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnUser", "User"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnAccount", "Account"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnDatabase", "Database"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnLogonDate", "Logon Date"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnLogonTime", "Logon Time"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnHostID", "Host ID"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		col = new TableColumn();
		col.setHeaderValue(Messages.get("TDProcessInfoModel.columnClient", "Client"));
		col.setPreferredWidth(200);
		columnModel.addColumn(col);
	}
	/*========================================================
	 * Methods
	 *========================================================*/

	/**
	 * <p>Constructor for TDProcessInfoModel.</p>
	 *
	 * @param values a {@link java.util.ArrayList} object.
	 */
	public TDProcessInfoModel(ArrayList values)
	{
		// The superclass gets an array of nine null names. Visible titles come from getColumnName
		// through the shared column model.
		super(new String[columnModel.getColumnCount()], values);
		rows = values;
	}
	/*--------------------------------------------------------
	 * Implementation of absatract methods in superclass
	 *--------------------------------------------------------*/
	/**
	 * <p>getRowCount.</p>
	 *
	 * @return a int.
	 */
	@Override
	public final int getRowCount()
	{
		return (rows == null) ? 0 : rows.size();
	}

	/*--------------------------------------------------------
	 * Implementation of TableModel interface
	 *--------------------------------------------------------*/
	/**
	 * <p>getColumnClass.</p>
	 *
	 * @param col a int.
	 * @return a {@link java.lang.Class} object.
	 */
	@Override
	public final Class getColumnClass(int col)
	{
		// Column indexes outside 0..8 report null as their class.
		Class value = null;
		switch (col) {
			case 0:
				value = ImageIcon.class;
				break;
			case 1:
				value = String.class;
				break;
			case 2:
				value = String.class;
				break;
			case 3:
				value = String.class;
				break;
			case 4:
				value = String.class;
				break;
			case 5:
				value = String.class;
				break;
			case 6:
				value = String.class;
				break;
			case 7:
				value = String.class;
				break;
			case 8:
				value = String.class;
				break;
			default:				
			// there is no default
		}
		;
		return value;
	}

	/**
	 * <p>getColumnCount.</p>
	 *
	 * @return a int.
	 */
	@Override
	public final int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	/**
	 * <p>getColumnName.</p>
	 *
	 * @param col a int.
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public final String getColumnName(int col)
	{
		TableColumn column = columnModel.getColumn(col);
		// Header values are set as Strings in the static block, so this cast holds for the columns
		// built there.
		return (column == null) ? null : (String)column.getHeaderValue();
	}

	/**
	 * <p>isCellEditable.</p>
	 *
	 * @param row a int.
	 * @param col a int.
	 * @return a boolean.
	 */
	@Override
	public final boolean isCellEditable(int row, int col)
	{
		// Every cell is read-only. setValueAt ignores its input and isSettable always returns
		// false.
		return false;
	}

	/**
	 * <p>cellValue.</p>
	 *
	 * @param dataSource a {@link java.lang.Object} object.
	 * @param row a int.
	 * @param col a int.
	 * @return a {@link java.lang.Object} object.
	 */
	public final Object cellValue(Object dataSource, int row, int col)
	{
		Object value = null;
		// Anything that is not a List, including null, gives an empty cell. Row indexes outside
		// the list also give an empty cell.
		if ((dataSource == null) || !(dataSource instanceof List)) {
			return null;
		}
		List rows = (List)dataSource;
		if ((row < 0) || (row >= rows.size())) {
			return null;
		}
		ProcessInfo dframe = (ProcessInfo)rows.get(row);
		// A null row entry makes the field reads throw. The catch turns that into an empty cell.
		try {
			switch (col) {
				case 0:
					value = icon;
					break;
				case 1:
					// Session ID and host ID go through String.valueOf, so they are shown as text,
					// matching the String class reported for their columns.
					value = String.valueOf(dframe._name);
					break;
				case 2:
					value = dframe.user;
					break;
				case 3:
					value = dframe.account;
					break;
				case 4:
					value = dframe.database;
					break;
				case 5:
					value = dframe.logonDate;
					break;
				case 6:
					value = dframe.logonTime;
					break;
				case 7:
					value = String.valueOf(dframe.hostId);
					break;
				case 8:
					value = dframe.client;
					break;
				default:					
				// there is no default	
			}
			;
		} catch (Exception ex) {
			value = null;
		}
		return value;
	}

	/**
	 * <p>getValueAt.</p>
	 *
	 * @param row a int.
	 * @param col a int.
	 * @return a {@link java.lang.Object} object.
	 */
	@Override
	public final Object getValueAt(int row, int col)
	{
		return cellValue(rows, row, col);
	}

	/**
	 * <p>setValueAt.</p>
	 *
	 * @param object a {@link java.lang.Object} object.
	 * @param row a int.
	 * @param col a int.
	 */
	@Override
	public final void setValueAt(Object object, int row, int col)
	{
	}

	/**
	 * <p>isSettable.</p>
	 *
	 * @param row a int.
	 * @param col a int.
	 * @param value a {@link java.lang.Object} object.
	 * @return a boolean.
	 */
	public final boolean isSettable(int row, int col, Object value)
	{
		return false;
	}

	/**
	 * <p>Sets the Busy attribute of the TDProcessInfoModel object</p>
	 */
	public final void startBusy()
	{
		busy = true;
	}

	/**
	 * <p>Clears the Busy attribute of the TDProcessInfoModel object</p>
	 */
	public final void endBusy()
	{
		busy = false;
	}

	/*--------------------------------------------------------
	 * Implementation of abstract methods in superclass
	 *--------------------------------------------------------*/
	/**
	 * <p>getColumnModel.</p>
	 *
	 * @return a {@link javax.swing.table.TableColumnModel} object.
	 */
	@Override
	public final TableColumnModel getColumnModel()
	{
		// This returns the shared static model, so changing it affects every instance.
		return columnModel;
	}

}
