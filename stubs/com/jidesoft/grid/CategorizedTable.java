/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CategorizedTable (JIDE Grids is not served): a
 * cell span table with any-cell selection (a TableSelectionModel), hidden rows, cell styles (from
 * its CellStyleProvider) and the icons of expandable cells.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class CategorizedTable extends CellSpanTable {
    protected List<CellStyle> _cellStyleList = new ArrayList<CellStyle>();
    private final TableSelectionModel tableSelectionModel = new TableSelectionModel();
    private final Set<Integer> hiddenRows = new HashSet<Integer>();
    private boolean nonContiguousCellSelection;
    private boolean clearSelectionOnTableDataChanges;
    private int clickCountToStart = 1;
    private final TableCellRenderer contextRenderer = new ContextSensitiveCellRenderer();
    /** By default the style of highest priority among those the table gathers for the cell. */
    private CellStyleProvider cellStyleProvider = (model, row, column) -> {
        collectCellStyles(row, column);
        CellStyle style = null;
        for (CellStyle s : _cellStyleList) {
            if (style == null || s.getPriority() >= style.getPriority()) {
                style = s;
            }
        }
        return style;
    };

    public CategorizedTable() {
        super();
    }

    public CategorizedTable(TableModel model) {
        super(model);
    }

    public TableSelectionModel getTableSelectionModel() {
        return tableSelectionModel;
    }

    public boolean isNonContiguousCellSelection() {
        return nonContiguousCellSelection;
    }

    public void setNonContiguousCellSelection(boolean nonContiguousCellSelection) {
        this.nonContiguousCellSelection = nonContiguousCellSelection;
    }

    public void setClearSelectionOnTableDataChanges(boolean clear) {
        this.clearSelectionOnTableDataChanges = clear;
    }

    public int getClickCountToStart() {
        return clickCountToStart;
    }

    public void setClickCountToStart(int clickCountToStart) {
        this.clickCountToStart = clickCountToStart;
    }

    public void setColumnResizable(boolean resizable) {
        if (getTableHeader() != null) {
            getTableHeader().setResizingAllowed(resizable);
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        if (clearSelectionOnTableDataChanges && tableSelectionModel != null) {
            tableSelectionModel.clearSelection();
        }
    }

    @Override
    public boolean isCellSelected(int row, int column) {
        return nonContiguousCellSelection ? tableSelectionModel.isSelected(row, column) : super.isCellSelected(row, column);
    }

    /** A click selects the cell, with control it adds it, with shift it extends to it. */
    @Override
    public void changeSelection(int row, int column, boolean toggle, boolean extend) {
        int anchorRow = getSelectionModel().getAnchorSelectionIndex();
        int anchorColumn = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
        // JTable's selection reads the cell's state before this table's cell selection holds it.
        super.changeSelection(row, column, toggle, extend);
        if (nonContiguousCellSelection) {
            if (toggle) {
                tableSelectionModel.addSelection(row, column);
            } else if (extend && anchorRow >= 0 && anchorColumn >= 0) {
                tableSelectionModel.clearSelection();
                for (int r = Math.min(row, anchorRow); r <= Math.max(row, anchorRow); r++) {
                    for (int c = Math.min(column, anchorColumn); c <= Math.max(column, anchorColumn); c++) {
                        tableSelectionModel.addSelection(r, c);
                    }
                }
            } else {
                tableSelectionModel.clearSelection();
                tableSelectionModel.addSelection(row, column);
            }
        }
        repaint();
    }

    public void clearHiddenRows() {
        if (hiddenRows != null && !hiddenRows.isEmpty()) {
            hiddenRows.clear();
            setRowHeight(getRowHeight());
        }
    }

    /** Hides the row by giving it the least height a row can have. */
    public void addHiddenRow(int row) {
        if (row < getRowCount()) {
            hiddenRows.add(row);
            setRowHeight(row, 1);
        }
    }

    public boolean isRowHidden(int row) {
        return hiddenRows != null && hiddenRows.contains(row);
    }

    public Icon getCollapsedIcon() {
        return UIManager.getIcon("Tree.collapsedIcon");
    }

    public Icon getExpandedIcon() {
        return UIManager.getIcon("Tree.expandedIcon");
    }

    /** The class of the cell's value; the column's class for an empty cell. */
    public Class<?> getCellClassAt(int row, int column) {
        Object value = getValueAt(row, column);
        return value != null ? value.getClass() : getColumnClass(column);
    }

    /** A cell the model gives a converter context is shown in that context. */
    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        return getConverterContextAt(row, column) == null ? super.getCellRenderer(row, column) : contextRenderer;
    }

    /** The context the model gives the cell, when it is a context sensitive model. */
    public ConverterContext getConverterContextAt(int row, int column) {
        return getModel() instanceof ContextSensitiveTableModel ? ((ContextSensitiveTableModel) getModel()).getConverterContextAt(row, column) : null;
    }

    public CellStyleProvider getCellStyleProvider() {
        return cellStyleProvider;
    }

    public void setCellStyleProvider(CellStyleProvider cellStyleProvider) {
        this.cellStyleProvider = cellStyleProvider;
    }

    /** Gathers the styles of the cell into _cellStyleList. */
    protected void collectCellStyles(int row, int column) {
        _cellStyleList.clear();
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        CellStyle style = cellStyleProvider.getCellStyleAt(getModel(), row, column);
        if (style != null && component instanceof JLabel) {
            if (style.getHorizontalAlignment() >= 0) {
                ((JLabel) component).setHorizontalAlignment(style.getHorizontalAlignment());
            }
            if (style.getVerticalAlignment() >= 0) {
                ((JLabel) component).setVerticalAlignment(style.getVerticalAlignment());
            }
        }
        if (style != null && !isCellSelected(row, column)) {
            if (style.getBackground() != null) {
                component.setBackground(style.getBackground());
            }
            if (style.getForeground() != null) {
                component.setForeground(style.getForeground());
            }
        }
        return component;
    }
}
