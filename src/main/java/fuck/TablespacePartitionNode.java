package fuck;

import com.common.ui.tree.IconTreeNode;

import java.util.ArrayList;

/**
 * TablespacePartitionNode: a table's partition in a tablespace
 */
public final class TablespacePartitionNode extends IconTreeNode
{
	/** schema */
	private String _schema;
	/** tablespace */
	private String tablespace;
	/** table */
	private String _table;
	/**
	 * コンストラクタ
	 * @param schema schema
	 * @param tablespace tablespace
	 * @param table table
	 */
	public TablespacePartitionNode(final String schema, final String tablespace, final String table)
	{
		// The node is labelled with the table name.
		super(table, IconLoader.getIcon("/database/tablepartition.png"));
		this._schema = schema;
		this.tablespace = tablespace;
		this._table = table;
	}

	@Override
	public final void addChildren(final ArrayList list) {
		// Each call adds one details node, which refers back to this node.
		list.add( new PartitionDetailsNode(this) );
	}

	@Override
	public final String getSchema() {
		return this._schema;
	}
	
	public final String getTablespace() {
		return this.tablespace;
	}
	public final String getTable() {
		return this._table;
	}
}
