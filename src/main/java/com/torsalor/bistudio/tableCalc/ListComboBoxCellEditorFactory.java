/*
 * Hands out a new ListComboBoxCellEditor on every create() call, built with no arguments, so each
 * cell edit gets its own editor instance.
 */
package com.torsalor.bistudio.tableCalc;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.ListComboBoxCellEditor;

import javax.swing.CellEditor;

/**
 * Cell editor factory that creates a ListComboBoxCellEditor. 
 */
final class ListComboBoxCellEditorFactory implements CellEditorFactory {
    ListComboBoxCellEditorFactory( TableCalcSettings outer ) { this.owner = outer; }

    public final CellEditor create() { return new ListComboBoxCellEditor(); }
    
    final TableCalcSettings owner;
}
