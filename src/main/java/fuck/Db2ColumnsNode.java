/*
 * Lists the columns of one table as tree items, reading them from JDBC DatabaseMetaData.getColumns
 * instead of a SQL query, which is why buildQuery and mapRow return null. rebuild calls loadItems
 * and installs the result as the node's items. createTableModel builds a configuration-based table
 * view, but only for nodes created as viewable.
 */
package fuck;

import com.common.ui.tree.ItemListNode;
import com.common.ui.tree.NodeItem;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.table.TableModel;

public final class Db2ColumnsNode extends ItemListNode {

	private String _table;
	private String _schema;
	private boolean viewable;
	
	public Db2ColumnsNode(String schema, String table, final boolean viewable) {
		super(NodeNames.COLUMNS);
		_schema = schema;
		_table = table;
		this.viewable = viewable;
	}
	
	/**
	 * If loadItems throws, the error is shown and the node gets an empty item list, because addAll
	 * never ran.
	 */
	@Override
	public final void rebuild() {
		ArrayList newItems = new ArrayList();
		try {
			newItems.addAll(this.loadItems());
		} catch (Exception e) {
			this.showError(e);
		}
		this.setItems(newItems);
	}
	
	@Override
	public final ArrayList loadItems() {
		ArrayList retVal = new ArrayList();
		Connection conn = null;
		if ((conn = getConnection()) != null) {
			HashMap data = new HashMap();

			ResultSet rs = null;
			try {
				DatabaseMetaData meta = conn.getMetaData();

				// On an SQLException the call is retried once, only when the connection reports
				// itself closed; any other failure is rethrown.
				try {
					rs = meta.getColumns(null, this._schema, this._table, null);
				} catch (SQLException e) {
					if (conn.isClosed()) {
						rs = meta.getColumns(null, this._schema, this._table, null);
					} else {
						if (rs != null) {
							rs.close();
						}
						throw e; // Not a disconnect, real error
					}
				}
				
				while (rs.next()) {
					// Result columns 2, 3, 4, 6, 7 and 17 are the JDBC getColumns positions for
					// schema, table name, column name, type name, column size and ordinal
					// position.
					String cSchema = rs.getString(2);
					String tableName = rs.getString(3);
					// The metadata patterns treat '_' and '%' as wildcards, so keep only exact matches.
					if ((this._table != null && !this._table.equals(tableName))
							|| (this._schema != null && !this._schema.equals(cSchema))) {
						continue;
					}
					String cName = rs.getString(4);
					String typeName = rs.getString(6);
					String size = String.valueOf(rs.getInt(7));
					int columnIndex = rs.getInt(17);

					StringBuilder col = new StringBuilder(cName);
					String ra = TypeFormat.sizeSuffix(this.getDialect(), typeName, size,null,null,null,null);
					col.append(" (").append(typeName).append(ra).append(")");
					ColumnItem newNode = new ColumnItem(cSchema, tableName, cName, col.toString(), true);
					// Items are keyed by ordinal position so they can be emitted in column order;
					// a repeated position keeps only the last item.
					data.put(columnIndex, newNode);
				}
				rs.close();
			} catch (Exception e) {
				log.error(e);
				// Failures are logged and rethrown unchecked, and rebuild catches them.
				throw new RuntimeException(e);
			} finally {
				JdbcUtils.close(rs);
			}
			
			// Reads keys 1 to data.size(), so positions must run without gaps: three columns at
			// positions 1, 2 and 3 come out in that order.
			for(int i = 1; (i <= data.size()); i++){
				retVal.add(data.get(i));
			}
		}
		return retVal;
	}
	
	@Override
	public final String buildQuery() {
		return null;
	}

	@Override
	public final NodeItem mapRow(ResultSet rs) {
		return null;
	}
	
	@Override
	public final TableModel createTableModel() {
		TableModel retVal = null;

		// A node that is not viewable returns null, so no table model is built.
		if (viewable) {
			TableInfo data = DbMetadataLoader.readTableDba(getDialect(), getConnection(), getDatabase(),
					this._schema, this._table, false, false, true, false);

			TableConfig config = data.getConfig();

			retVal = new ConfigTableModel(config);
		}
		return retVal;
	}
}
