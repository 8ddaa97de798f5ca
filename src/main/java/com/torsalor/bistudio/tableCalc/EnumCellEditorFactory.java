/*
 * Supplies a new EnumCellEditor on each create() call, built from the enumType field of the owning
 * TableCalcSettings.
 */
package com.torsalor.bistudio.tableCalc;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EnumCellEditor;

import javax.swing.CellEditor;

final class EnumCellEditorFactory implements CellEditorFactory {
    EnumCellEditorFactory( TableCalcSettings outer ) { this.owner = outer; }

    public final CellEditor create() { return new EnumCellEditor( owner.enumType ); }
    
    final TableCalcSettings owner;
}
