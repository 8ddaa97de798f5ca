/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ContextSensitiveCellRenderer (JIDE Grids is not
 * served): shows a cell's value as the converter registered for its class turns it into text, in
 * the converter context the table gives the cell.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ContextSensitiveCellRenderer extends DefaultTableCellRenderer {
    private ConverterContext context;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        context = table instanceof CategorizedTable ? ((CategorizedTable) table).getConverterContextAt(row, column)
                : table instanceof SortableTable ? ((SortableTable) table).getConverterContextAt(row, column) : null;
        setHorizontalAlignment(value instanceof Number ? RIGHT : LEADING);
        return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    }

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : ObjectConverterManager.toString(value, value.getClass(), context));
    }
}
