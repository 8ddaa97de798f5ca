/*
 * Renders a table cell as a centred check box, or swaps in one of the table model's components
 * when the row is blank, ignored, described by a message, disabled or holds a JLabel in column 2.
 * These checks run in that order and the first match wins, so an ignored row never shows its
 * description and a described row never shows as disabled. Each branch gives the component it
 * returns the table's selection colours, or its normal ones when the cell is not selected. Only
 * the last branch returns this check box, ticked from the cell value, and only that branch asks
 * the model to update its row state.
 */
package com.torsalor.datastudio.tools.diff;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public final class ChangeStatusRenderer
extends JCheckBox
implements TableCellRenderer
{
    /**
     * Source of the row tests, the description text and the replacement components; the renderer
     * reads from it and calls it but never replaces it.
     */
    private ChangeTableModel tableModel;

    ChangeStatusRenderer(ChangeTableModel tableModel)
    {
        this.tableModel = tableModel;
        // Centring keeps the box in the middle of the cell rather than at its left edge.
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Rows without values in columns 0 and 4 render as the blank component
        if ((table.getValueAt(row, 0) == null) && (table.getValueAt(row, 4) == null))
        {
            if ((table.getValueAt(row, 0) == null) && (table.getValueAt(row, 4) == null))
            {
                if (isSelected)
                {
                    this.tableModel.blankComponent.setForeground(table.getSelectionForeground());
                    this.tableModel.blankComponent.setBackground(table.getSelectionBackground());
                }
                
                else
                {
                    this.tableModel.blankComponent.setForeground(table.getForeground());
                    this.tableModel.blankComponent.setBackground(table.getBackground());
                }
                
                return this.tableModel.blankComponent;
            }
        }
        
        StringBuilder message;

        message = new StringBuilder();

        // Both flags are read up front, but the disabled flag only takes effect when no
        // description is appended for the row.
        boolean isIgnored = this.tableModel.isIgnoredRow(row);
        boolean isDisabled = this.tableModel.isDisabledRow(row);

        if (isIgnored)
        {
            if (isSelected)
            {
                this.tableModel.ignoredComponent.setForeground(table.getSelectionForeground());
                this.tableModel.ignoredComponent.setBackground(table.getSelectionBackground());
            }
            
            else
            {
                this.tableModel.ignoredComponent.setForeground(table.getForeground());
                this.tableModel.ignoredComponent.setBackground(table.getBackground());
            }
            
            // A different component is returned here, yet this check box's own state is still
            // reset to unticked.
            setSelected(false);
            
            return this.tableModel.ignoredComponent;
        }
        
        // appendDescription both fills message and reports whether the row has a description; when
        // it does, the cell shows a component made by createComponent from that text instead of a
        // check box.
        if (this.tableModel.appendDescription(row, message))
        {
            JComponent component = this.tableModel.createComponent(message.toString());
            
                if (isSelected)
                {
                    component.setForeground(table.getSelectionForeground());
                    component.setBackground(table.getSelectionBackground());
                }
                
                else
                {
                    component.setForeground(table.getForeground());
                    component.setBackground(table.getBackground());
                }
                
                return component;
        }

        if (isDisabled)
        {
            if (isSelected)
            {
                this.tableModel.disabledComponent.setForeground(table.getSelectionForeground());
                this.tableModel.disabledComponent.setBackground(table.getSelectionBackground());
            }
            
            else
            {
                this.tableModel.disabledComponent.setForeground(table.getForeground());
                this.tableModel.disabledComponent.setBackground(table.getBackground());
            }
            
            setSelected(false);
            
            return this.tableModel.disabledComponent;
        }

        // A JLabel in column 2 marks the row as one that shows the label component and no check
        // box.
        Object st = table.getValueAt(row, 2);
        
        if ((st instanceof JLabel))
        {
            if (isSelected)
            {
                this.tableModel.labelComponent.setForeground(table.getSelectionForeground());
                this.tableModel.labelComponent.setBackground(table.getSelectionBackground());
            }
            
            else
            {
                // Unselected label rows use gray text rather than the table's foreground, unlike
                // every other branch.
                this.tableModel.labelComponent.setForeground(Color.GRAY);
                this.tableModel.labelComponent.setBackground(table.getBackground());
            }

            setSelected(false);

            return this.tableModel.labelComponent;
        }
        
        if (isSelected)
        {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        }
        
        else
        {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        
        // A null cell value renders unticked; a non-null value must be a Boolean or the cast
        // throws ClassCastException.
        boolean checked = false;
        
        if (value != null)
        {
            checked = (Boolean) value;
        }
        
        setSelected(checked);
        
        // Runs each time a plain check-box cell is painted, so the model's row state is refreshed
        // as cells are drawn.
        this.tableModel.updateRowState();
        
        return this;
    }
}
