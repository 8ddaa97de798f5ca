/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.SortableTable (JIDE Grids is not served): a
 * table whose model wraps the given one in a SortableTableModel; a click on a sortable column's
 * header sorts by it, ascending, then descending. A cell takes the editor and renderer registered
 * for its column's class in the editor context the actual model gives it, else one that shows it in
 * the model's converter context.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class SortableTable extends JTable {
    private final TableCellRenderer contextRenderer = new ContextSensitiveCellRenderer();

    public SortableTable() {
        this(new DefaultTableModel());
    }

    public SortableTable(TableModel model) {
        super(model);
        getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int column = columnAtPoint(e.getPoint());
                SortableTableModel sorted = (SortableTableModel) getModel();
                int modelColumn = column < 0 ? -1 : convertColumnIndexToModel(column);
                if (modelColumn >= 0 && sorted.isColumnSortable(modelColumn)) {
                    sorted.sortBy(modelColumn, sorted.sortColumn != modelColumn || !sorted.ascending);
                }
            }
        });
    }

    /** Shows the model through a sortable model wrapping it, unless it is one. */
    @Override
    public void setModel(TableModel model) {
        super.setModel(model instanceof SortableTableModel ? model : new SortableTableModel(model));
    }

    /** Sorts the rows by the model column; -1 shows them in the actual model's order. */
    public void sortColumn(int column, boolean ascending) {
        ((SortableTableModel) getModel()).sortBy(column, ascending);
    }

    private ContextSensitiveTableModel contextModel() {
        return (ContextSensitiveTableModel) TableModelWrapperUtils.getActualTableModel(getModel(), ContextSensitiveTableModel.class);
    }

    /** The converter context the actual model gives the cell, when it is a context sensitive model. */
    public ConverterContext getConverterContextAt(int row, int column) {
        return contextModel() == null ? null : contextModel().getConverterContextAt(TableModelWrapperUtils.getActualRowAt(getModel(), row), convertColumnIndexToModel(column));
    }

    private EditorContext getEditorContextAt(int row, int column) {
        EditorContext context = contextModel() == null ? null : contextModel().getEditorContextAt(TableModelWrapperUtils.getActualRowAt(getModel(), row), convertColumnIndexToModel(column));
        return context == null ? EditorContext.DEFAULT_CONTEXT : context;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor editor = CellEditorManager.getEditor(getColumnClass(column), getEditorContextAt(row, column));
        return editor != null ? editor : super.getCellEditor(row, column);
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        TableCellRenderer renderer = CellRendererManager.getRenderer(getColumnClass(column), getEditorContextAt(row, column));
        return renderer != null ? renderer : getConverterContextAt(row, column) != null ? contextRenderer : super.getCellRenderer(row, column);
    }
}
