/*
 * Post-processes labels from a wrapped list renderer. Pivot constants show the fixed PIVOT_TEXT,
 * pivot fields show their title, and CalcEntry items get their own colours, while other items use
 * the combo-box colours from UIManager.
 */
package com.torsalor.bistudio.tableCalc;

import com.torsalor.bistudio.model.ChartElement;

import fuck.PivotConstants;
import fuck.PivotField;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

/**
 * Wraps another renderer. It replaces the text for PivotConstants and PivotField values and
 * recolours CalcEntry items.
 */
final class TableCalcListRenderer implements ListCellRenderer {
    public TableCalcListRenderer( ListCellRenderer lcr ) { delegate = lcr; }

    @Override
    public final Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus ) {
    	
        Component c = delegate.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
        
        // Components that are not labels are returned as the delegate built them, with no text or
        // colour change.
        if( !( c instanceof JLabel )) {
        	return c;
        }
        
        JLabel label = (JLabel) c;
        // Runs after the delegate, so this text overrides whatever the delegate set.
        if( value instanceof PivotConstants ) {
            label.setText( CalcFieldUtils.PIVOT_TEXT );
        } else if( value instanceof PivotField ) {
            label.setText( ((PivotField)value).getTitle() );
        }
        
        // Selected CalcEntry items use the chart selection colour with white text; unselected ones
        // keep the normal background but get red text.
        boolean calc = value instanceof CalcEntry;
        if( isSelected ) {
        	label.setBackground( calc ? ChartElement.SELECTION_COLOR : UIManager.getColor("ComboBox.selectionBackground") );
        	label.setForeground( calc ? Color.WHITE : UIManager.getColor("ComboBox.selectionForeground") );
        } else {
            label.setBackground( UIManager.getColor("ComboBox.background") );
            label.setForeground( calc ? Color.red : UIManager.getColor("ComboBox.foreground") );
        }
        
        return label;
    }
    
    private final ListCellRenderer delegate;
}
