/*
 * A Swing table column created with a header title, a preferred width and a fixed value class,
 * which getColumnClass returns.
 */
package com.torsalor.datastudio.tools.diff;

import javax.swing.table.TableColumn;

public  class TypedTableColumn extends TableColumn
{
	private Class<?> _type;

	public TypedTableColumn( String title, int width, Class<?> type )
	{
		this.setHeaderValue(title);
		this.setPreferredWidth(width);
		this._type = type;
	}

	public final Class<?> getColumnClass()
	{
		return this._type;
	}
}
