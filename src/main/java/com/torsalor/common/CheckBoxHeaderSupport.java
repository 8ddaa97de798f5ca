package com.torsalor.common;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A check box in the header of a table's first column, whose rows hold a Boolean flag there: it is
 * checked while every row shown is, and a click on it checks or unchecks every row shown whose flag
 * can be edited. A row showing the locked text keeps its flag.
 */
public class CheckBoxHeaderSupport {
    private final String lockedText;
    private final JCheckBox headerBox = new JCheckBox();
    private boolean updating;

    public CheckBoxHeaderSupport(String lockedText) {
        this.lockedText = lockedText;
        headerBox.setHorizontalAlignment(SwingConstants.CENTER);
    }

    /** Whether a cell of the model's row shows the text (never for a null text). */
    public static boolean isLocked(TableModel model, int row, String text) {
        for (int column = 0; text != null && column < model.getColumnCount(); column++) {
            if (text.equals(String.valueOf(model.getValueAt(row, column)))) {
                return true;
            }
        }
        return false;
    }

    /** True while a header click is setting the flags. */
    public final boolean isUpdating() {
        return updating;
    }

    public final TableCellRenderer createRenderer() {
        return new TableCellRenderer() {
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                headerBox.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
                headerBox.setBorderPainted(true);
                return headerBox;
            }
        };
    }

    /** A click on the first column's header flips every row shown. */
    public final void installOn(final JTable table) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = table.columnAtPoint(e.getPoint());
                if (column >= 0 && table.convertColumnIndexToModel(column) == 0) {
                    setAll(table, !headerBox.isSelected());
                }
            }
        });
    }

    private void setAll(JTable table, boolean checked) {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        TableModel actual = TableModelWrapperUtils.getActualTableModel(table.getModel(), DefaultTableModel.class);
        int[] rows = new int[table.getRowCount()];
        for (int row = 0; row < rows.length; row++) {
            rows[row] = TableModelWrapperUtils.getActualRowAt(table.getModel(), row);
        }
        updating = true;
        try {
            for (int row : rows) {
                if (actual.isCellEditable(row, 0) && !isLocked(actual, row, lockedText)) {
                    actual.setValueAt(checked, row, 0);
                }
            }
        } finally {
            updating = false;
        }
        syncState(table, (DefaultTableModel) actual);
    }

    /** Checks the header box when the table shows rows and all of them are checked. */
    public final void syncState(JTable table, DefaultTableModel model) {
        boolean all = table.getRowCount() > 0;
        for (int row = 0; all && row < table.getRowCount(); row++) {
            all = Boolean.TRUE.equals(model.getValueAt(TableModelWrapperUtils.getActualRowAt(table.getModel(), row), 0));
        }
        headerBox.setSelected(all);
        table.getTableHeader().repaint();
    }
}
