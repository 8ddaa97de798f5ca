package com.torsalor.datastudio.tools.diff;

import fuck.JdbcUtils;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Cell renderer that draws an icon followed by a string. */
public final class IconDescriptionRenderer extends DefaultTableCellRenderer {
    /**
     * Tells which component to use as the renderer.
     *
     * @param table Table being rendered.
     * @param value Value of the cell.
     * @param isSelected true if the cell is selected.
     * @param hasFocus true if the cell has focus.
     * @param row Row of the cell.
     * @param column Column of the cell.
     */
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The base call applies selection and focus styling first. Icon, text and tooltip are
        // overwritten afterwards.
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        JLabel label;
        // Only JLabel components are changed. Any other component is returned as the base produced
        // it.
        if ((label = JdbcUtils.castOrNull(component, JLabel.class)) != null) {
            IconDescriptor iconDesc;
            if ((iconDesc = JdbcUtils.castOrNull(value, IconDescriptor.class)) != null) {
                label.setIcon(iconDesc.getIcon());
                label.setText(iconDesc.getDescription());
                label.setToolTipText(iconDesc.getToolTipText());
            } else {
                // Values that are not descriptors, including null, clear the icon, text and
                // tooltip. A reused renderer therefore keeps nothing from an earlier cell.
                label.setIcon(null);
                label.setText(null);
                label.setToolTipText(null);
            }
        }
        return component;
    }
}
