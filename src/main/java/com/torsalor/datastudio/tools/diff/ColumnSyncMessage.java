/*
 * A warning about a list of columns of one compared table. It can report how many columns there
 * are and join their quoted names into one line.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ElementRef;

import java.util.List;

/**
 * A warning about several columns of a compared table.
 */
public class ColumnSyncMessage extends TableSyncMessage
{
    private final List<ElementRef> columns;

    public ColumnSyncMessage(TableSyncRow row, List<ElementRef> columns, Level level)
    {
        super(row, level);
        this.columns = columns;
    }

    public final int getColumnCount()
    {
        return columns.size();
    }

    /**
     * The columns' quoted names, comma separated.
     */
    public final String describeColumns()
    {
        StringBuilder text = new StringBuilder();
        for (ElementRef column : columns)
        {
            // The separator goes before every name except the first; for names a and b this gives
            // quoteName(a) + ", " + quoteName(b), and an empty list gives "".
            if (text.length() > 0)
            {
                text.append(", ");
            }
            text.append(quoteName(column.name));
        }
        return text.toString();
    }
}
