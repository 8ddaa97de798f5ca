/*
 * Read-only table model listing database users, one UserInfo per row across 24 columns: a shared
 * icon, then name, mode, identity, creator, timestamps, an attempt count and many boolean flags. A
 * single static column model, built once when the class loads, supplies every header and preferred
 * width, and getColumnCount and getColumnName read from it, so the column order there has to match
 * the index order in getColumnClass and getCellValue. getValueAt routes each cell through
 * getCellValue with the stored row list; edits are refused and setValueAt ignores them.
 */
package fuck;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Model to display all of HANA Database's users
 */
public final class UsersTableModel extends AbstractMembersModel
{
	/**
	 * Shared by every instance and returned from getColumnModel, so a change to one of its columns
	 * is seen by all models of this class. Holds 24 columns, indices 0 to 23.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
	static {
		// Columns are added in display order; each header and width here belongs to the index at
		// the same position in getColumnClass and getCellValue, so inserting a column means
		// shifting the indices in both.
		TableColumn col;
		
		col = new TableColumn();
		// The icon column gets a blank header and a narrow 20-pixel width, since it only shows the
		// user icon.
		col.setHeaderValue(" ");
		col.setPreferredWidth(20);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnName", "Name"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnMode", "Mode"));
		col.setPreferredWidth(50);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnExtIdentity", "Ext Identity"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnCreator", "Creator"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnCreated", "Created"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnValidFrom", "Valid From"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnValidUntil", "Valid Until"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnLastSuccessfulConnect", "Last Successful Connect"));
		col.setPreferredWidth(130);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnLastInvalidConnectAttempt", "Last Invalid Connect Attempt"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnInvalidConnectionAttempts", "Invalid Connection Attempts"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnAdminGivenPassword", "Admin Given Password"));
		col.setPreferredWidth(125);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnPasswordChangeTime", "Password Change Time"));
		col.setPreferredWidth(130);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnPasswordChangeNeeded", "Password Change Needed"));
		col.setPreferredWidth(140);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnDeactivated", "Deactivated"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnDeactivationTime", "Deactivation Time"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnPasswordEnabled", "Password Enabled"));
		col.setPreferredWidth(120);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnKerberosEnabled", "Kerberos Enabled"));
		col.setPreferredWidth(90);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnSAMLEnabled", "SAML Enabled"));
		col.setPreferredWidth(80);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnX509Enabled", "X509 Enabled"));
		col.setPreferredWidth(80);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnSAPLogonTicketEnabled", "SAP Logon Ticket Enabled"));
		col.setPreferredWidth(140);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnSAPAssertionTicketEnabled", "SAP Assertion Ticket Enabled"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnRestricted", "Restricted"));
		col.setPreferredWidth(70);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("HanaUsersModel.columnHasRemoteUsers", "Has Remote Users"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);

	}
	
	/**
	 * Same list given to the superclass constructor; null is allowed and reads as zero rows.
	 */
	private ArrayList rows = null;
	private boolean modeEnabled = false;	
	/**
	 * Loaded once per model and returned for column 0 of every row.
	 */
	private ImageIcon userIcon = IconLoader.loadIcon("/database/users.png");

	public UsersTableModel(ArrayList rows) {
		// The superclass receives an array of 24 null names; headers come from the column model
		// through getColumnName instead.
		super(new String[columnModel.getColumnCount()], rows);
		this.rows = rows;
	}
	
	@Override
	public final int getRowCount() 
	{
		return (rows != null) ? rows.size() : 0;
	}

	@Override
	public final Class getColumnClass(int columnIndex) 
	{
		// Types tell the table how to render each column: column 0 ImageIcon, 1 to 4 String,
		// Timestamp at 5 to 9, 12 and 15, Integer at 10, and Boolean for the rest up to 23. With
		// JTable's default renderers, ImageIcon draws as a picture and Boolean as a checkbox.
		if (columnIndex == 0)
			return ImageIcon.class;
		if (columnIndex == 1)
			return String.class;
		if (columnIndex == 2)
			return String.class;
		if (columnIndex == 3)
			return String.class;
		if (columnIndex == 4)
			return String.class;
		if (columnIndex == 5)
			return Timestamp.class;
		if (columnIndex == 6)
			return Timestamp.class;
		if (columnIndex == 7)
			return Timestamp.class;
		if (columnIndex == 8)
			return Timestamp.class;
		if (columnIndex == 9)
			return Timestamp.class;
		if (columnIndex == 10)
			return Integer.class;
		if (columnIndex == 11)
			return Boolean.class;
		if (columnIndex == 12)
			return Timestamp.class;
		if (columnIndex == 13)
			return Boolean.class;
		if (columnIndex == 14)
			return Boolean.class;
		if (columnIndex == 15)
			return Timestamp.class;
		if (columnIndex == 16)
			return Boolean.class;
		if (columnIndex == 17)
			return Boolean.class;
		if (columnIndex == 18)
			return Boolean.class;
		if (columnIndex == 19)
			return Boolean.class;
		if (columnIndex == 20)
			return Boolean.class;
		if (columnIndex == 21)
			return Boolean.class;
		if (columnIndex == 22)
			return Boolean.class;
		if (columnIndex == 23)
			return Boolean.class;
		// Any index outside 0 to 23 has no class.
		return null;
	}
	
	@Override
	public final int getColumnCount() 
	{
		return columnModel.getColumnCount();
	}
	
	@Override
	public final String getColumnName(int column) 
	{
		// Header values set in the static block are all strings, so the cast holds; an index
		// outside 0 to 23 makes getColumn throw.
		return (String)columnModel.getColumn(column).getHeaderValue();		
	}

	@Override
	public final boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		// Every cell is read-only; setValueAt and canSetValue agree by ignoring and refusing
		// writes.
		return false;
	}

	/**
	 * The row list arrives as an Object and is cast to ArrayList; a null list or an out-of-range
	 * row, such as row 3 of a two-row list, returns null before the element is cast to UserInfo.
	 * An element that is not a UserInfo fails that cast.
	 */
	public final Object getCellValue(Object obj, int rowIndex, int columnIndex) 
	{
		ArrayList myRows;
		UserInfo ui;
		
		if ((myRows = (ArrayList)obj) == null)
			return null;

		if ((rowIndex < 0) || (rowIndex >= myRows.size()))
			return null;
		ui = (UserInfo)myRows.get(rowIndex);
		
		if (columnIndex == 0)
			return userIcon;

		if (columnIndex == 1)
			return ui.name;
		
		if (columnIndex == 2)
			return ui.mode;
		
		if (columnIndex == 3)
			return ui.externalIdentity;
		
		if (columnIndex == 4)
			return ui.creator;
		
		if (columnIndex == 5)
			return ui.created;
		
		if (columnIndex == 6)
			return ui.validFrom;
		
		if (columnIndex == 7)
			return ui.validUntil;
		
		if (columnIndex == 8)
			return ui.lastSuccessfulConnect;
		
		if (columnIndex == 9)
			return ui.lastInvalidConnectAttempt;
		
		if (columnIndex == 10)
			return ui.invalidConnectAttempts;
		
		if (columnIndex == 11)
			return ui.adminGivenPassword;
		
		if (columnIndex == 12)
			return ui.passwordChangeTime;
		
		if (columnIndex == 13)
			return ui.passwordChangeNeeded;
		
		if (columnIndex == 14)
			return ui.deactivated;
		
		if (columnIndex == 15)
			return ui.deactivationTime;
		
		if (columnIndex == 16)
			return ui.passwordEnabled;
		
		if (columnIndex == 17)
			return ui.kerberosEnabled;
		
		if (columnIndex == 18)
			return ui.samlEnabled;
		
		if (columnIndex == 19)
			return ui.x509Enabled;
		
		if (columnIndex == 20)
			return ui.sapLogonTicketEnabled;
		
		if (columnIndex == 21)
			return ui.sapAssertionTicketEnabled;
		
		if (columnIndex == 22)
			return ui.restricted;
		
		if (columnIndex == 23)
			return ui.hasRemoteUsers;
		
		// Unknown columns yield an empty string here, unlike getColumnClass, which yields null for
		// them.
		return "";
	}
	
	@Override
	public final Object getValueAt(int rowIndex, int columnIndex) 
	{
		// A null row list yields null for every cell, matching getRowCount's zero.
		return (rows != null) ? getCellValue(rows, rowIndex, columnIndex) : null;		
	}

	@Override
	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) 
	{
	}

	public final boolean canSetValue(int rowIndex, int columnIndex, Object obj)
	{
		return false;
	}
	
	public final void enableMode()
	{
		modeEnabled = true;
	}
	
	public final void disableMode()
	{
		modeEnabled = false;	
	}
	
	@Override
	public final TableColumnModel getColumnModel()
	{
		// Returns the shared static column model, the source of headers and preferred widths for
		// all instances.
		return columnModel;
	}
}
