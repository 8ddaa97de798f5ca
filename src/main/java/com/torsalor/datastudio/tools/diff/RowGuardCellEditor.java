/*
 * Boolean cell editor that blocks editing on some rows by returning null instead of the editor
 * component. It blocks rows with no value in columns 0 and 4, rows whose column 2 holds a JLabel,
 * and rows the model reports as script or convert rows.
 */
package com.torsalor.datastudio.tools.diff;

import com.intellij.ui.BooleanTableCellEditor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;

final class RowGuardCellEditor extends BooleanTableCellEditor {
    final ChangeTableModel owner;
    RowGuardCellEditor(ChangeTableModel model) {
        this.owner = model;
    }

    @Override
    public final Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The superclass component is built first and is returned only if none of the checks below
        // rejects the row.
        final Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);

        if (table.getValueAt(row, 0) == null &&
                table.getValueAt(row, 4) == null &&
                table.getValueAt(row, 0) == null &&
                table.getValueAt(row, 4) == null) {
            return null;
        }
        Object secondColumnData = table.getValueAt(row, 2);
        if (secondColumnData instanceof JLabel) {
            return null;
        }
        boolean script = owner.isScriptRow(row);
        if (script) {
            return null;
        }
        boolean convert = owner.isConvertRow(row);
        if (convert) {
            return null;
        }

        return component;
    }
}
