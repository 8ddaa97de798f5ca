package com.torsalor.datastudio.tools.diff;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A sync row as its icon and qualified name.
 */
public class SyncRowRenderer extends DefaultTableCellRenderer
{
    @Override
    protected void setValue(Object value)
    {
        SchemaSyncRow row = value instanceof SchemaSyncRow ? (SchemaSyncRow) value : null;
        setIcon(row == null ? null : row.getIcon());
        setText(row == null ? "" : row.getDisplayName());
    }
}
