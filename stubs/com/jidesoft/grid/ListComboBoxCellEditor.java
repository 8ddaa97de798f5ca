/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ListComboBoxCellEditor (JIDE Grids is not
 * served): a table cell editor choosing a value from a combo box list.
 */
package com.jidesoft.grid;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class ListComboBoxCellEditor extends DefaultCellEditor {
    public ListComboBoxCellEditor() {
        super(new JComboBox<Object>());
    }
}
