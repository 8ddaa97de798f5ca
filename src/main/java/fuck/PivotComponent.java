package fuck;

import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.TableSelectionModel;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The pivot grid's pane: the row header table at the left, the column header table on top and the
 * data table between them in one scroll pane, over its data model. It selects data cells by their
 * header cells, hides data columns and row field columns, and keeps the selection by the groups of
 * the cells while the grid is grouped again.
 */
public class PivotComponent extends JPanel {
    private final TableModelHolder dataModel;
    private final HeaderTable rowHeaderTable;
    private final HeaderTable columnHeaderTable;
    private final PivotDataTable dataTable;
    private boolean plainHeaderTables;
    private int headerSelectionMode = 2;
    private boolean singleChildExpandHidden;
    private boolean compactLayout;
    private boolean sortByRowEnabled = true;
    private PopupMenuProvider popupMenuProvider;
    private PivotField[] blankedSpanFields = new PivotField[0];

    public PivotComponent(TableModelHolder dataModel) {
        super(new BorderLayout());
        this.dataModel = dataModel;
        // Added before the tables' own listeners, so it runs after them and finds the new columns.
        dataModel.getRowHeaderModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                for (int column : dataModel.hiddenFields) {
                    if (column < rowHeaderTable.getColumnCount()) {
                        squeeze(rowHeaderTable.getColumnModel().getColumn(column));
                    }
                }
            }
        });
        rowHeaderTable = new ExpandableTable(this);
        rowHeaderTable.setModel(dataModel.getRowHeaderModel());
        columnHeaderTable = new DataTable(this);
        columnHeaderTable.setModel(dataModel.getColumnHeaderModel());
        columnHeaderTable.setTableHeader(null);
        dataTable = new PivotDataTable(this);
        dataTable.setModel(dataModel.getCellModel());
        dataTable.setTableHeader(null);
        new WidthFollower(columnHeaderTable, dataTable);
        new WidthFollower(dataTable, columnHeaderTable);
        add(new JScrollPane(dataTable));
    }

    /** Gives the other table's columns this table's widths when they change. */
    private static final class WidthFollower implements TableColumnModelListener {
        private final JTable from;
        private final JTable to;

        WidthFollower(JTable from, JTable to) {
            this.from = from;
            this.to = to;
            from.getColumnModel().addColumnModelListener(this);
            from.addPropertyChangeListener("columnModel", e -> ((TableColumnModel) e.getNewValue()).addColumnModelListener(this));
        }

        public void columnMarginChanged(ChangeEvent e) {
            for (int i = 0; i < Math.min(from.getColumnCount(), to.getColumnCount()); i++) {
                TableColumn source = from.getColumnModel().getColumn(i);
                TableColumn target = to.getColumnModel().getColumn(i);
                if (target.getWidth() != source.getWidth()) {
                    target.setMinWidth(source.getMinWidth());
                    target.setWidth(source.getWidth());
                    target.setPreferredWidth(source.getWidth());
                }
            }
        }

        public void columnAdded(TableColumnModelEvent e) {
        }

        public void columnRemoved(TableColumnModelEvent e) {
        }

        public void columnMoved(TableColumnModelEvent e) {
        }

        public void columnSelectionChanged(ListSelectionEvent e) {
        }
    }

    public TableModelHolder getDataModel() {
        return dataModel;
    }

    public TableModelHolder getModelHolder() {
        return dataModel;
    }

    public HeaderTable getRowHeaderTable() {
        return rowHeaderTable;
    }

    public HeaderTable getColumnHeaderTable() {
        return columnHeaderTable;
    }

    public JTable getDataTable() {
        return dataTable;
    }

    /** Puts the header tables around the data table's scroll pane. */
    void attachScrollPane(PivotDataTable table) {
        if (table.getParent() != null && table.getParent().getParent() instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) table.getParent().getParent();
            scrollPane.setRowHeaderView(rowHeaderTable);
            scrollPane.setColumnHeaderView(columnHeaderTable);
            scrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, rowHeaderTable.getTableHeader());
        }
    }

    /** Groups the pivot again and shows it. */
    public void refresh() {
        dataModel.refresh();
    }

    private static void squeeze(TableColumn column) {
        column.setMinWidth(0);
        column.setPreferredWidth(0);
        column.setWidth(0);
    }

    /** Whether the data column is hidden from view. */
    public boolean isColumnHidden(int column) {
        return dataModel.hiddenColumns.contains(column);
    }

    /** Hides a column of the column header table. */
    public void hideColumn(TableColumn column) {
        dataModel.hiddenColumns.add(column.getModelIndex());
        squeeze(column);
    }

    /** Hides a column of the data table. */
    public void addHiddenColumn(TableColumn column) {
        hideColumn(column);
    }

    /** Hides the data column in the column header and the data table. */
    public void hideDataColumn(int column) {
        if (column >= 0 && column < dataTable.getColumnCount()) {
            hideColumn(dataTable.getColumnModel().getColumn(column));
            hideColumn(columnHeaderTable.getColumnModel().getColumn(column));
        }
    }

    /** Hides a row field's column of the row header table. */
    public void hideField(int column) {
        if (column >= 0 && column < rowHeaderTable.getColumnCount()) {
            dataModel.hiddenFields.add(column);
            squeeze(rowHeaderTable.getColumnModel().getColumn(column));
        }
    }

    /** Shows the hidden data columns and row field columns again. */
    public void showAllColumns() {
        dataModel.hiddenColumns.clear();
        dataModel.hiddenFields.clear();
        refresh();
    }

    /** The pivot hides groups, not rows; every row of the header is shown. */
    public boolean isRowHidden(int row) {
        return false;
    }

    /** The row header's columns shown. */
    public int getVisibleColumnCount() {
        return rowHeaderTable.getColumnCount() - dataModel.hiddenFields.size();
    }

    /** Whether row header columns are hidden. */
    public boolean hasHiddenColumns() {
        return dataModel.hasHiddenFields();
    }

    public boolean isPlainHeaderTables() {
        return plainHeaderTables;
    }

    public void setPlainHeaderTables(boolean plainHeaderTables) {
        boolean old = this.plainHeaderTables;
        this.plainHeaderTables = plainHeaderTables;
        firePropertyChange("plainHeaderTables", old, plainHeaderTables);
    }

    /** 0 selects header cells as a table does, 1 not at all, 2 with the data cells under them. */
    public int getHeaderSelectionMode() {
        return headerSelectionMode;
    }

    public void setHeaderSelectionMode(int headerSelectionMode) {
        int old = this.headerSelectionMode;
        this.headerSelectionMode = headerSelectionMode;
        firePropertyChange("headerSelectionModel", old, headerSelectionMode);
    }

    public boolean isSingleChildExpandHidden() {
        return singleChildExpandHidden;
    }

    public void setSingleChildExpandHidden(boolean singleChildExpandHidden) {
        this.singleChildExpandHidden = singleChildExpandHidden;
    }

    public boolean isCompactLayout() {
        return compactLayout;
    }

    public void setCompactLayout(boolean compactLayout) {
        this.compactLayout = compactLayout;
    }

    public boolean isSortByRowEnabled() {
        return sortByRowEnabled;
    }

    public void setSortByRowEnabled(boolean sortByRowEnabled) {
        this.sortByRowEnabled = sortByRowEnabled;
    }

    public PopupMenuProvider getPopupMenuProvider() {
        return popupMenuProvider;
    }

    public void setPopupMenuProvider(PopupMenuProvider popupMenuProvider) {
        this.popupMenuProvider = popupMenuProvider;
    }

    /** Row fields whose cells spanning several columns show empty. */
    public PivotField[] getBlankedSpanFields() {
        return blankedSpanFields;
    }

    public void setBlankedSpanFields(PivotField[] blankedSpanFields) {
        this.blankedSpanFields = blankedSpanFields;
    }

    public String getRunningTotalTypeName(int type) {
        return com.torsalor.bistudio.model.LabelUtil.runningTypeName(type);
    }

    /** The widths of the column header's columns by their group and data field. */
    @SuppressWarnings("rawtypes")
    public static Map[] saveExpandedStates(HeaderTable table) {
        Map<Object, Integer> widths = new HashMap<Object, Integer>();
        for (int column = 0; column < table.getColumnCount(); column++) {
            widths.put(columnKey(table, column), table.getColumnModel().getColumn(column).getWidth());
        }
        return new Map[] {widths};
    }

    /** Gives the columns of the same group and data field their widths back. */
    @SuppressWarnings("rawtypes")
    public static void restoreExpandedStates(HeaderTable table, Map[] states) {
        for (int column = 0; column < table.getColumnCount(); column++) {
            Object width = states[0].get(columnKey(table, column));
            if (width instanceof Integer && !table.getPivot().isColumnHidden(column)) {
                table.getColumnModel().getColumn(column).setPreferredWidth((Integer) width);
            }
        }
    }

    private static Object columnKey(HeaderTable table, int column) {
        List<Object> key = new ArrayList<Object>();
        key.add(table.getPivot().dataModel.getSheet().getColumnKey(column));
        key.add(column % table.getPivot().dataModel.getSheet().dataFieldCount());
        return key;
    }

    /** The groups of the selected data cells. */
    public Object[] getSelectionKeys() {
        List<Object> keys = new ArrayList<Object>();
        TableSelectionModel selection = dataTable.getTableSelectionModel();
        for (int row = 0; row < dataTable.getRowCount(); row++) {
            for (int column = 0; column < dataTable.getColumnCount(); column++) {
                if (selection.isSelected(row, column)) {
                    keys.add(cellKey(row, column));
                }
            }
        }
        return keys.toArray();
    }

    private List<Object> cellKey(int row, int column) {
        List<Object> key = new ArrayList<Object>();
        key.add(dataModel.getSheet().getRowKey(row));
        key.add(dataModel.getSheet().getColumnKey(column));
        key.add(column % dataModel.getSheet().dataFieldCount());
        return key;
    }

    /** Selects the data cells of those groups again. */
    public void restoreSelectionKeys(Object[] keys, boolean scroll, boolean repaint) {
        List<Object> wanted = java.util.Arrays.asList(keys);
        TableSelectionModel selection = dataTable.getTableSelectionModel();
        selection.clearSelection();
        for (int row = 0; row < dataTable.getRowCount(); row++) {
            for (int column = 0; column < dataTable.getColumnCount(); column++) {
                if (wanted.contains(cellKey(row, column))) {
                    selection.addSelection(row, column);
                    if (scroll) {
                        dataTable.scrollRectToVisible(dataTable.getCellRect(row, column, true));
                        scroll = false;
                    }
                }
            }
        }
        if (repaint) {
            dataTable.repaint();
        }
    }

    /** Selects the header cell's span and the data cells under it; with control adds to the selection. */
    public void selectHeaderCell(boolean rowHeader, int row, int column, boolean add) {
        HeaderTable header = rowHeader ? rowHeaderTable : columnHeaderTable;
        if (!add) {
            header.getTableSelectionModel().clearSelection();
            dataTable.getTableSelectionModel().clearSelection();
        }
        CellSpan span = header.getCellSpanAt(row, column);
        for (int r = span.getRow(); r < span.getRow() + span.getRowSpan(); r++) {
            for (int c = span.getColumn(); c < span.getColumn() + span.getColumnSpan(); c++) {
                header.getTableSelectionModel().addSelection(r, c);
            }
        }
        int first = rowHeader ? span.getRow() : span.getColumn();
        int count = rowHeader ? span.getRowSpan() : span.getColumnSpan();
        for (int line = first; line < first + count; line++) {
            for (int other = 0; other < (rowHeader ? dataTable.getColumnCount() : dataTable.getRowCount()); other++) {
                dataTable.getTableSelectionModel().addSelection(rowHeader ? line : other, rowHeader ? other : line);
            }
        }
        header.repaint();
        dataTable.repaint();
    }

    /** Selects the header cells of the rectangle and the data cells under them. */
    public void selectHeaderRange(boolean rowHeader, int row1, int column1, int row2, int column2, boolean add) {
        for (int r = Math.min(row1, row2); r <= Math.max(row1, row2); r++) {
            for (int c = Math.min(column1, column2); c <= Math.max(column1, column2); c++) {
                selectHeaderCell(rowHeader, r, c, add || r != Math.min(row1, row2) || c != Math.min(column1, column2));
            }
        }
    }

    public void dragHeaderSelection(boolean rowHeader, int row1, int column1, int row2, int column2) {
        if (row2 >= 0 && column2 >= 0) {
            selectHeaderRange(rowHeader, row1, column1, row2, column2, false);
        }
    }

    /** Whether the header cells of the rectangle are groups that can be kept or hidden. */
    public boolean canFilterSelection(boolean rowHeader, int minRow, int maxRow, int minColumn, int maxColumn) {
        if (minRow < 0 || minColumn < 0) {
            return false;
        }
        HeaderTable header = rowHeader ? rowHeaderTable : columnHeaderTable;
        for (int r = minRow; r <= maxRow; r++) {
            for (int c = minColumn; c <= maxColumn; c++) {
                if (header.getPivotModel().isDataFieldCell(r, c) || header.getPivotModel().getExpandableAt(r, c) instanceof PivotGrandTotalValue) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Whether groups of that side are hidden. */
    public boolean canClearFilter(boolean rowHeader, int minRow, int maxRow, int minColumn, int maxColumn) {
        return !(rowHeader ? dataModel.getSheet().getRows() : dataModel.getSheet().getColumns()).getHidden().isEmpty();
    }

    /** The group of a header cell, outermost value first. */
    List<Object> groupAt(HeaderTable header, int row, int column) {
        PivotTableModel model = header.getPivotModel();
        CellSpan span = model.getCellSpanAt(row, column);
        int line = model.isRowHeader() ? row : column;
        int level = model.isRowHeader() ? span.getColumn() : span.getRow();
        List<Object> key = model.isRowHeader() ? dataModel.getSheet().getRowKey(line) : dataModel.getSheet().getColumnKey(line);
        return key == null ? null : new ArrayList<Object>(key.subList(0, Math.min(level + 1, key.size())));
    }

    /** The groups of the selected header cells. */
    List<List<Object>> selectedGroups(HeaderTable header) {
        List<List<Object>> groups = new ArrayList<List<Object>>();
        for (int r = 0; r < header.getRowCount(); r++) {
            for (int c = 0; c < header.getColumnCount(); c++) {
                if (header.getTableSelectionModel().isSelected(r, c) && !header.getPivotModel().isDataFieldCell(r, c)) {
                    List<Object> group = groupAt(header, r, c);
                    if (group != null && !groups.contains(group)) {
                        groups.add(group);
                    }
                }
            }
        }
        return groups;
    }

    /** Orders the groups of a header cell's field: 0 ascending, 1 descending, -1 as they appear. */
    void sortField(HeaderTable header, int row, int column, int sortOrder) {
        dataModel.getSheet().getRows().sortByLine(-1, true);
        dataModel.getSheet().getColumns().sortByLine(-1, true);
        header.setSortOrderAt(row, column, sortOrder);
        refresh();
    }

    /** Orders the row groups by a data column's values (true), or the column groups by a data row's. */
    void sortByLine(boolean rows, int line, boolean ascending) {
        (rows ? dataModel.getSheet().getRows() : dataModel.getSheet().getColumns()).sortByLine(line, ascending);
        refresh();
    }

    /** Hides the groups of the header's selected cells. */
    void hideSelectedGroups(HeaderTable header) {
        for (List<Object> group : selectedGroups(header)) {
            dataModel.hideKey(header.getPivotModel().isRowHeader(), group);
        }
    }
}
