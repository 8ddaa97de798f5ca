package fuck;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only grid over a list of info rows whose columns are added as {@link ColumnSpec}s. A
 * subclass gives the cell of a row object; that hook is spelled four ways, each calling the next.
 * Size columns are shown in the unit of the current {@link TableFilter}.
 */
public class BaseTableModel extends AbstractTableModel {
    protected final ArrayList<ColumnSpec> columns = new ArrayList<>();
    protected ArrayList list;
    private TableFilter filter;
    private int[] sizeColumns = new int[0];

    public BaseTableModel() {
    }

    public void addColumn(ColumnSpec column) {
        columns.add(column);
    }

    public void setList(ArrayList list) {
        this.list = list;
        afterLoad(filter);
        fireTableDataChanged();
    }

    public ArrayList getList() {
        return list;
    }

    public Object getObjectAt(int row) {
        return list == null || row < 0 || row >= list.size() ? null : list.get(row);
    }

    public void setFilter(TableFilter filter) {
        this.filter = filter;
        afterLoad(filter);
        fireTableDataChanged();
    }

    public TableFilter getFilter() {
        return filter;
    }

    /** Runs after rows or the unit change. */
    public void afterLoad(TableFilter filter) {
    }

    public void setSizeColumns(int[] sizeColumns) {
        this.sizeColumns = sizeColumns;
    }

    public int[] getSizeColumns() {
        return sizeColumns;
    }

    /** A size in bytes in the current unit (unchanged when no unit is set). */
    public Object toSize(Number bytes) {
        return filter == null ? bytes : filter.fromBytes(bytes);
    }

    @Override
    public int getRowCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).name;
    }

    @Override
    public Class getColumnClass(int column) {
        Class type = columns.get(column).type;
        return type == null ? Object.class : type;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return getValueAt(getObjectAt(row), column);
    }

    public Object getValueAt(Object row, int column) {
        return getColumnValue(row, column);
    }

    public Object getColumnValue(Object row, int column) {
        return valueAt(row, column);
    }

    public Object valueAt(Object row, int column) {
        return getValue(row, column);
    }

    public Object getValue(Object row, int column) {
        return null;
    }

    public TableColumnModel getColumnModel() {
        DefaultTableColumnModel model = new DefaultTableColumnModel();
        for (int i = 0; i < columns.size(); i++) {
            TableColumn column = new TableColumn(i, columns.get(i).width);
            column.setHeaderValue(columns.get(i).name);
            model.addColumn(column);
        }
        return model;
    }
}
