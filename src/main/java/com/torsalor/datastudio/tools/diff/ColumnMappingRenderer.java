/*
 * Draws a ColumnInfo cell by its name and asks the shared model whether that column has a mapping.
 * A mapped column is drawn plain; an unmapped one is drawn italic and, unless its row is selected,
 * gray.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.ColumnInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A target column by name: struck gray while it is to be dropped, plain once it is mapped.
 */
public class ColumnMappingRenderer extends DefaultTableCellRenderer
{
    private final ColumnMappingModel model;

    public ColumnMappingRenderer(ColumnMappingModel model)
    {
        this.model = model;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        ColumnInfo c = (ColumnInfo) value;
        Component component = super.getTableCellRendererComponent(table, c.getName(), isSelected, hasFocus, row, column);
        boolean mapped = model.isMapped(c);
        // The default renderer resets the font to the table's font on every call, so the italic
        // style does not pile up across cells.
        component.setFont(component.getFont().deriveFont(mapped ? Font.PLAIN : Font.ITALIC));
        // A selected row keeps the selection colour so its text stays readable; only unselected
        // rows switch between gray and the table's colour.
        if (!isSelected)
        {
            component.setForeground(mapped ? table.getForeground() : Color.GRAY);
        }
        return component;
    }
}
