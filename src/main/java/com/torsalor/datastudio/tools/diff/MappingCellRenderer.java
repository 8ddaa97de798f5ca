package com.torsalor.datastudio.tools.diff;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A centered detail of a mapped column.
 */
public class MappingCellRenderer extends DefaultTableCellRenderer
{
    public MappingCellRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }
}
