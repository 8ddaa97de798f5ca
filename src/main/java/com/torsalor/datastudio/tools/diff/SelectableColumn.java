/*
 * A fixed 19-pixel table column whose cell value is a row's selected flag. An edit converts the
 * value to a boolean and stores it on the row, and every row is editable. The untyped column
 * methods cast the row to SelectableRow and delegate to the typed ones.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnBase;

final class SelectableColumn extends ColumnBase
{
	SelectableColumn( String label, Class<?> type )
	{
		super(label, type);
	}

	public final Object getSelected( SelectableRow row )
	{
		return row.selected;
	}

	public final boolean setSelected( SelectableRow row, Object value )
	{
		row.selected = Converters.toBoolean(value);
		return false;
	}

@Override
    public final int getPreferredWidth()
	{
		return 19;
	}

@Override
    public final int getMaxWidth()
	{
		return 19;
	}

@Override
    public final int getMinWidth()
	{
		return 19;
	}

	public final boolean isRowEditable( SelectableRow row )
	{
		return true;
	}

@Override
    public final boolean setValue( Object row, Object value )
	{
		return this.setSelected((SelectableRow)row, value);
	}

@Override
    public final boolean isEditable( Object row )
	{
		return this.isRowEditable((SelectableRow)row);
	}

@Override
    public final Object get( Object row )
	{
		return this.getSelected((SelectableRow)row);
	}
}
