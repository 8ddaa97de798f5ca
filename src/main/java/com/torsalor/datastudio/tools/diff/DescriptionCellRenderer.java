/*
 * Renders table cells whose value is a DescriptionItem by taking the default label and replacing
 * its icon, text, tooltip and font weight with the item's values; any other value keeps the plain
 * default rendering.
 */
package com.torsalor.datastudio.tools.diff;

import fuck.Casts;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * User-friendly description renderer
 */
public final class DescriptionCellRenderer extends DefaultTableCellRenderer {

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // The superclass call sets up colors and selection state first, so the overrides below
        // change only the content of that same component.
        final Component cellComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        final DescriptionItem renderer = Casts.castOrNull(value, DescriptionItem.class);

        if (renderer != null) {
            final JLabel label = Casts.castOrNull(cellComponent, JLabel.class);

            if (label != null) {
                label.setIcon(renderer.getIcon());
                label.setText(renderer.getDisplayText());
                label.setToolTipText(renderer.getToolTipText());
                // A new Font keeps the label's current font name and size and swaps only the
                // style, bold or plain as the item asks.
                label.setFont(new Font(label.getFont().getName(), renderer.isBold() ? Font.BOLD : Font.PLAIN, label.getFont().getSize()));
            }
        }

        return cellComponent;
    }
}
