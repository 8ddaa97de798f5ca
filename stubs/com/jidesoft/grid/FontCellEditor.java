/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.FontCellEditor (JIDE Grids is not served): a
 * table cell editor that picks a font family from the combo box createFontComboBox gives.
 */
package com.jidesoft.grid;

import com.jidesoft.combobox.FontExComboBox;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class FontCellEditor extends AbstractCellEditor implements TableCellEditor {
    private FontExComboBox comboBox;
    private Font base;

    public FontCellEditor() {
    }

    protected FontExComboBox createFontComboBox() {
        return new FontExComboBox();
    }

    public FontExComboBox getComboBox() {
        if (comboBox == null) comboBox = createFontComboBox();
        return comboBox;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        base = value instanceof Font ? (Font) value : null;
        getComboBox().setSelectedFont(base);
        return getComboBox();
    }

    @Override
    public Object getCellEditorValue() {
        return getComboBox().getSelectedFont(base);
    }
}
