/*
 * Tree-table node that shows sessions as rows with named columns. setSortKey rebuilds the column
 * map and the column list so that the chosen key's column comes first, is wider and is typed as
 * the tree column; initColumns starts with user name as the key. getValueAt and setValueAt find a
 * column by its index in that list and map its header text to a SessionRow field, so the order
 * left by the last setSortKey decides which field an index reaches. A null row stands for this
 * node's own value, kept in _value.
 */
package fuck;

import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;

/**
 * Session TreeModel
 * 
 */
public final class SessionTreeModel extends TreeTableNode {

	/* Properties - Column Header Names */
	public static final String sessionIdColumn = Messages.get("TDSessionNode.column.SessionID", "Session ID");
	public static final String userNameColumn = Messages.get("TDSessionNode.column.UserName", "User Name");
	public static final String accountColumn = Messages.get("TDSessionNode.column.AccountName", "Account");
	public static final String defaultDatabaseColumn = Messages.get("TDSessionNode.column.DefaultDatabase", "Default Database");
	public static final String partitionColumn = Messages.get("TDSessionNode.column.Partition", "Partition");
	public static final String hostIdColumn = Messages.get("TDSessionNode.column.LogicalHostID", "Host ID");
	public static final String hostNumberColumn = Messages.get("TDSessionNode.column.HostNumber", "Host Number");
	public static final String logonDateColumn = Messages.get("TDSessionNode.LogonDate.", "Logon Date");
	public static final String logonTimeColumn = Messages.get("TDSessionNode.column.LogonTime", "Logon Time");
	public static final String logonSourceColumn = Messages.get("TDSessionNode.column.LogonSource", "Logon Source");
	public static final String collationColumn = Messages.get("TDSessionNode.column.CurrentCollation", "Current Collation");
	public static final String expiredPasswordColumn = Messages.get("TDSessionNode.column.ExpiredPassword", "Expired Password");
	public static final String twoPcModeColumn = Messages.get("TDSessionNode.column.TwoPCMode", "Two PC Mode");
	public static final String transactionModeColumn = Messages.get("TDSessionNode.column.TransactionMode", "Transaction Mode");
	public static final String currentRoleColumn = Messages.get("TDSessionNode.column.CurrentRole", "Current Role");
	public static final String profileNameColumn = Messages.get("TDSessionNode.column.ProfileName", "Profile Name");
	public static final String logonAccountColumn = Messages.get("TDSessionNode.column.LogonAccount", "Logon Account");
	
	/* Constructors */
	public SessionTreeModel(ArrayList children, Integer maximumCount, Integer expectedCount, SessionRow instance) {
		super(children, maximumCount, expectedCount, instance);
	}

	/**
	 * @param children
	 * @param maximumCount
	 * @param expectedCount
	 * @param instance
	 * @param optionFlag
	 */
	public SessionTreeModel(ArrayList children, Integer maximumCount, Integer expectedCount, SessionRow instance, boolean optionFlag) {
		super(children, maximumCount, expectedCount, instance, optionFlag);
	}

	/* Override Methods */
	/* (inherited Javadoc) */
	@Override
	public final void initColumns() {
		// A fresh list is made before setSortKey, which clears and refills it.
		_columns = new ArrayList<>();
		// User name is the first sort key, so its column starts at index 0.
		setSortKey(userNameColumn);
	}

	/**
	 * Create the keys for this model
	 * @param key
	 */
	@Override
	public final void setSortKey(String key) {
		this.sortKey = key;
		// The map is rebuilt from scratch on every call, so only the current key's column carries
		// the tree class.
		columnMap.clear();
		// The tree column goes into the map only when it is the key.
		if (key.equals(treeColumn)) {
			columnMap.put(treeColumn, new SessionColumn(treeColumn, 100, key.equals(treeColumn) ? TreeTableModel.class : String.class));
		}
		columnMap.put(sessionIdColumn, new SessionColumn(sessionIdColumn, 100, key.equals(sessionIdColumn) ? TreeTableModel.class : String.class));
		columnMap.put(userNameColumn, new SessionColumn(userNameColumn, 100, key.equals(userNameColumn) ? TreeTableModel.class : String.class));
		columnMap.put(accountColumn, new SessionColumn(accountColumn, 100, key.equals(accountColumn) ? TreeTableModel.class : String.class));
		columnMap.put(defaultDatabaseColumn, new SessionColumn(defaultDatabaseColumn, 120, key.equals(defaultDatabaseColumn) ? TreeTableModel.class : String.class));
		columnMap.put(partitionColumn, new SessionColumn(partitionColumn, 100, key.equals(partitionColumn) ? TreeTableModel.class : String.class));
		// The host ID and host number columns use Integer as their class and the rest use String,
		// unless the column is the key.
		columnMap.put(hostIdColumn, new SessionColumn(hostIdColumn, 100, key.equals(hostIdColumn) ? TreeTableModel.class : Integer.class));
		columnMap.put(hostNumberColumn, new SessionColumn(hostNumberColumn, 100, key.equals(hostNumberColumn) ? TreeTableModel.class : Integer.class));
		columnMap.put(logonDateColumn, new SessionColumn(logonDateColumn, 100, key.equals(logonDateColumn) ? TreeTableModel.class : String.class));
		columnMap.put(logonTimeColumn, new SessionColumn(logonTimeColumn, 100, key.equals(logonTimeColumn) ? TreeTableModel.class : String.class));
		columnMap.put(logonSourceColumn, new SessionColumn(logonSourceColumn, 200, key.equals(logonSourceColumn) ? TreeTableModel.class : String.class));

		_columns.clear();
		_columns.addAll(columnMap.values());

		// The key must be one of the headers put in the map above, since the result is cast and
		// used at once.
		SessionColumn alphaColumn = (SessionColumn) columnMap.get(key);
		
		// For example, logon source keeps a width of 200, while default database goes from 120 to
		// 200; the column is then moved to index 0.
		alphaColumn.setPreferredWidth(200);
		_columns.remove(alphaColumn);
		_columns.add(0, alphaColumn);
	}

	/**
	 * Sets all row values in the table
	 * @param instance
	 * @param index
	 * @param value
	 */
	@Override
	public final void setValueAt(SessionRow instance, int index, Object value) {
		String key;
		SessionColumn column;
		SessionRow row;
		if (instance != null) {
			row = instance;
			// The index is a position in _columns as last ordered by setSortKey, so index 0 is
			// always the sort key's column.
			column = (SessionColumn) _columns.get(index);
			key = (String) column.getHeaderValue();

			if (key.equals(sessionIdColumn)) {
				// Session ID sets both _name and sessionId, and getValueAt reads _name back for
				// this column.
				row._name = (String) value;
				row.sessionId = (String) value;
			} else if (key.equals(userNameColumn)) {
				row.userName = (String) value;
			} else if (key.equals(accountColumn)) {
				row.accountName = (String) value;
			} else if (key.equals(defaultDatabaseColumn)) {
				row.defaultDatabase = (String) value;
			} else if (key.equals(partitionColumn)) {
				row.partition = (String) value;
			} else if (key.equals(hostIdColumn)) {
				// The casts must match the column classes, with Integer for the two host columns.
				row.hostId = (Integer) value;
			} else if (key.equals(hostNumberColumn)) {
				row.hostNumber = (Integer) value;
			} else if (key.equals(logonDateColumn)) {
				row.logonDate = (String) value;
			} else if (key.equals(logonTimeColumn)) {
				row.logonTime = (String) value;
			} else if (key.equals(logonSourceColumn)) {
				row.logonSource = (String) value;
			}
		} else {
			// With no row, the value is stored as this node's own text whatever the index.
			_value = (String) value;
		}
	}

	/**
	 * Gets the table data from actual table rows
	 * @param instance
	 * @param index
	 * @param format
	 * @return
	 */
	@Override
	public final Object getValueAt(SessionRow instance, int index, boolean format) {
		Object instanceValue = null;
		SessionRow row;
		SessionColumn column;
		String key;
		if (instance != null) {
			row = instance;
			column = (SessionColumn) _columns.get(index);
			key = (String) column.getHeaderValue();
			if (key.equals(sessionIdColumn)) {
				instanceValue = row._name;
			} else if (key.equals(userNameColumn)) {
				instanceValue = row.userName;
			} else if (key.equals(accountColumn)) {
				instanceValue = row.accountName;
			} else if (key.equals(defaultDatabaseColumn)) {
				instanceValue = row.defaultDatabase;
			} else if (key.equals(partitionColumn)) {
				instanceValue = row.partition;
			} else if (key.equals(hostIdColumn)) {
				instanceValue = row.hostId;
			} else if (key.equals(hostNumberColumn)) {
				instanceValue = row.hostNumber;
			} else if (key.equals(logonDateColumn)) {
				instanceValue = row.logonDate;
			} else if (key.equals(logonTimeColumn)) {
				instanceValue = row.logonTime;
			} else if (key.equals(logonSourceColumn)) {
				instanceValue = row.logonSource;
			}
			// For the first column the lookup is replaced unless format is true: _name "42" with
			// userName "dbc" gives "42 (dbc)", and a null user name gives just "42".
			if (!format && index == 0) {
				if (row.userName == null) {
					instanceValue = row._name;
				} else {
					instanceValue = row._name + " (" + row.userName + ")";
				}
			}
		} else if (index == 0) {
			// With no row, only index 0 returns _value; any other index gives null.
			instanceValue = _value;
		}
		return instanceValue;
	}

	/* Boolean Methods */
	/* (inherited Javadoc) */
	@Override
	public final boolean isBlocked() {
		// Session nodes never report themselves as blocked or blocking.
		return false;
	}

	/* (inherited Javadoc) */
	@Override
	public final boolean isBlocking() {
		return false;
	}
}
