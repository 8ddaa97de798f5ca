/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ContextSensitiveCellRenderer (JIDE Grids is not
 * served): shows a cell's value as the converter registered for its class turns it into text.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ObjectConverterManager;

import javax.swing.table.DefaultTableCellRenderer;

public class ContextSensitiveCellRenderer extends DefaultTableCellRenderer {
    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : ObjectConverterManager.toString(value, value.getClass()));
    }
}
