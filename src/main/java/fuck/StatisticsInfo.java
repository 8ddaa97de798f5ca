package fuck;

import java.util.ArrayList;

public final class StatisticsInfo extends DataObject implements Cloneable {
	/**
	 * The localized type name is looked up once, when the class loads.
	 */
	public static final String TYPE_NAME = Messages.get("type.Statistics", "Statistics");

	public String _name = "";  // statistics name
	public boolean isSystem;
	public boolean isReadOnly;
	public boolean isTemporary;

	public String description;
	public TableInfo owner;
	// list of columns
	public ArrayList<ColumnInfo> _columns;

	/**
	 * <p>Constructor for StatisticsInfo.</p>
	 *
	 * @param owner a {@link fuck.TableInfo} object.
	 * @param name a {@link java.lang.String} object.
	 * @param isSystem a boolean.
	 * @param isReadOnly a boolean.
	 * @param isTemporary a boolean.
	 * @param description a {@link java.lang.String} object.
	 */
	public StatisticsInfo(TableInfo owner, String name, boolean isSystem,
	
			boolean isReadOnly, boolean isTemporary, String description)
	{
		// This may replace the "" default with null if a null name is passed.
		this._name = name;
		this.owner = owner;
		this.isSystem = isSystem;
		this.isReadOnly = isReadOnly;
		this.isTemporary = isTemporary;
		this.description = description;
	}

	/**
	 * <p>getName.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public final String getName()
	{
		return _name;
	}

	// rename a data object
	/**
	 * <p>Sets the name attribute of the object.</p>
	 *
	 * @param name a {@link java.lang.String} object.
	 */
	public final void setName(String name)
	{
		this._name = name;
	}

	/** {@inheritDoc} */
	@Override
	public final String getDescription()
	{
		// Always returns an empty string, whatever description the constructor stored.
		return "";
	}

	/**
	 * <p>getTypeName.</p>
	 *
	 * @return a {@link java.lang.String} object.
	 */
	@Override
	public final String getTypeName()
	{
		return TYPE_NAME;
	}

	// copy statistics information
	/**
	 * <p>copy.</p>
	 *
	 * @return a {@link fuck.StatisticsInfo} object.
	 */
	public final StatisticsInfo copy()
	{
		StatisticsInfo copy = null;
		try {
			copy = (StatisticsInfo) this.clone();
			if (_columns != null) {
				copy._columns = new ArrayList<ColumnInfo>(_columns);
			}
			// The column list and owner are replaced here, owner with its own table copy.
			// All other fields stay as clone() returned them.
			copy.owner = owner.copyTable();
		} catch (Exception e) {
		}
		// If clone or copyTable throws (a null owner, for example), the error is swallowed and
		// null is returned. Callers of copy and duplicate must therefore handle null.
		;
		return copy;
	}

	// add a column to the statistics
	/**
	 * <p>addColumn.</p>
	 *
	 * @param column a {@link fuck.ColumnInfo} object.
	 */
	public final void addColumn(ColumnInfo column)
	{
		// The list is created on first use, so _columns stays null until a column is added.
		if (this._columns == null) {
			this._columns = new ArrayList<ColumnInfo>();
		}
		this._columns.add(column);
	}

	@Override
	public final DataObject duplicate()
	{
		return copy();
	}
}
