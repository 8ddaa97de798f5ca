/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.CellSpanTable (JIDE Grids is not served): a
 * table whose model's spans are painted as one cell, the value of the span's first cell over the
 * whole span.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.TableModel;

public class CellSpanTable extends javax.swing.JTable {
    private boolean cellSpanOn = true;
    private boolean autoConvertCellSpan = true;

    public CellSpanTable() {
        super();
    }

    public CellSpanTable(TableModel model) {
        super(model);
    }

    @Override
    public void updateUI() {
        setUI(new CellSpanTableUI());
    }

    public boolean isCellSpanOn() {
        return cellSpanOn;
    }

    public void setCellSpanOn(boolean cellSpanOn) {
        this.cellSpanOn = cellSpanOn;
        repaint();
    }

    public boolean isAutoConvertCellSpan() {
        return autoConvertCellSpan;
    }

    /**
     * In this stub the flag is only stored, and getCellSpanAt never converts anything. In JIDE,
     * when it is true, the span the SpanModel returns is converted from model indexes to view
     * indexes.
     */
    public void setAutoConvertCellSpan(boolean autoConvertCellSpan) {
        this.autoConvertCellSpan = autoConvertCellSpan;
    }

    /** The span of the cell (model and view indexes are the same here); null for a plain cell. */
    public CellSpan getCellSpanAt(int row, int column) {
        return cellSpanOn && getModel() instanceof SpanModel ? ((SpanModel) getModel()).getCellSpanAt(row, column) : null;
    }

    /** The bounds of the span, or of the cell itself. */
    public Rectangle getSpanRect(int row, int column) {
        CellSpan span = getCellSpanAt(row, column);
        if (span == null) {
            return getCellRect(row, column, false);
        }
        Rectangle rect = getCellRect(span.getRow(), span.getColumn(), false);
        return rect.union(getCellRect(span.getRow() + span.getRowSpan() - 1, span.getColumn() + span.getColumnSpan() - 1, false));
    }

    static final class CellSpanTableUI extends BasicTableUI {
        @Override
        public void paint(Graphics g, JComponent c) {
            CellSpanTable table = (CellSpanTable) c;
            Rectangle clip = g.getClipBounds();
            if (table.getRowCount() == 0 || table.getColumnCount() == 0) {
                return;
            }
            int firstRow = Math.max(0, table.rowAtPoint(clip.getLocation()));
            int lastRow = table.rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
            lastRow = lastRow < 0 ? table.getRowCount() - 1 : lastRow;
            int firstColumn = Math.max(0, table.columnAtPoint(clip.getLocation()));
            int lastColumn = table.columnAtPoint(new java.awt.Point(clip.x + clip.width - 1, clip.y));
            lastColumn = lastColumn < 0 ? table.getColumnCount() - 1 : lastColumn;
            Set<Long> painted = new HashSet<Long>();
            for (int row = firstRow; row <= lastRow; row++) {
                for (int column = firstColumn; column <= lastColumn; column++) {
                    CellSpan span = table.getCellSpanAt(row, column);
                    int r = span == null ? row : span.getRow();
                    int col = span == null ? column : span.getColumn();
                    if (!painted.add(((long) r << 32) | col)) {
                        continue;
                    }
                    Rectangle rect = table.getSpanRect(r, col);
                    if (table.getShowHorizontalLines() || table.getShowVerticalLines()) {
                        g.setColor(table.getGridColor());
                        g.drawRect(rect.x - 1, rect.y - 1, rect.width, rect.height);
                    }
                    if (table.isEditing() && table.getEditingRow() == r && table.getEditingColumn() == col) {
                        continue;
                    }
                    Component component = table.prepareRenderer(table.getCellRenderer(r, col), r, col);
                    rendererPane.paintComponent(g, component, table, rect.x, rect.y, rect.width, rect.height, true);
                }
            }
            rendererPane.removeAll();
        }
    }
}
