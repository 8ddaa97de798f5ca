/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.EnumCellEditor (JIDE Grids is not served): a
 * table cell editor choosing one of an enum's constants from a combo box.
 */
package com.jidesoft.grid;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class EnumCellEditor extends DefaultCellEditor {
    public EnumCellEditor(Class<?> enumType) {
        super(new JComboBox<Object>(enumType.getEnumConstants()));
    }
}
