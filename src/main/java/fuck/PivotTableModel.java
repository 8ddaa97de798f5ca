package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.SpanModel;
import com.torsalor.bistudio.model.DataTableModel;
import com.torsalor.bistudio.model.HeaderTableModel;
import com.torsalor.bistudio.model.PivotSheet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

/**
 * The rows a pivot calculated: one per group, a value per column. As a header of a pivot grid
 * (made with its data model) it shows a side of the pivot sheet: the row header a line per row
 * group and a column per row field, the column header a line per data column and a row per column
 * field (and one of data field names when there are several). A group's cell spans its lines; a
 * collapsed group's cell also spans the deeper fields.
 */
public class PivotTableModel extends AbstractTableModel implements SpanModel, HeaderTableModel, DataTableModel, ContextSensitiveTableModel {
    private final List<Object[]> rows;
    private final int columnCount;
    private final TableModelHolder holder;
    private final boolean rowHeader;
    private Integer dataRowHeight;

    public PivotTableModel(List<Object[]> rows, int columnCount) {
        this.rows = rows;
        this.columnCount = columnCount;
        this.holder = null;
        this.rowHeader = false;
    }

    /** The row header (true) or the column header of the data model's pivot. */
    public PivotTableModel(TableModelHolder holder, boolean rowHeader) {
        this.rows = null;
        this.columnCount = 0;
        this.holder = holder;
        this.rowHeader = rowHeader;
    }

    @Override
    public int getRowCount() {
        return holder == null ? rows.size() : rowHeader ? getLineCount() : getLevelCount();
    }

    @Override
    public int getColumnCount() {
        return holder == null ? columnCount : rowHeader ? getLevelCount() : getLineCount();
    }

    @Override
    public Object getValueAt(int row, int column) {
        if (holder == null) {
            return rows.get(row)[column];
        }
        int line = line(row, column);
        int level = level(row, column);
        if (isDataFieldLevel(level)) {
            return sheet().getMeasureLabel(line);
        }
        List<Object> key = keyOf(line);
        if (key == null) {
            return level == 0 ? "Grand Total" : null;
        }
        return level < key.size() ? key.get(level) : null;
    }

    @Override
    public String getColumnName(int column) {
        if (holder != null && rowHeader) {
            return column < fields().length ? fields()[column].getTitle() : "";
        }
        return super.getColumnName(column);
    }

    /** Each row as a header cell of its values; of a header, each group but the grand total. */
    public List<ColumnHeaderModel> getKeys() {
        List<ColumnHeaderModel> keys = new ArrayList<ColumnHeaderModel>();
        if (holder != null) {
            for (Object key : getHeaderKeys()) {
                if (!(key instanceof GrandTotalPivotValues)) {
                    keys.add((ColumnHeaderModel) key);
                }
            }
            return keys;
        }
        for (Object[] row : rows) {
            List<PivotTableExpandableValue> values = new ArrayList<PivotTableExpandableValue>();
            for (Object value : row) {
                values.add(new PivotTableExpandableValue(value));
            }
            keys.add(new DefaultPivotValues(values));
        }
        return keys;
    }

    /* The header of a pivot grid */

    private PivotSheet sheet() {
        return holder.getSheet();
    }

    private PivotSheet.Axis axis() {
        return rowHeader ? sheet().getRows() : sheet().getColumns();
    }

    private PivotField[] fields() {
        return axis().getFields();
    }

    /** The height set for the grid's data rows; null leaves the tables'. */
    public Integer getDataRowHeight() {
        return dataRowHeight;
    }

    public void setDataRowHeight(Integer dataRowHeight) {
        this.dataRowHeight = dataRowHeight;
    }

    /** A row of the column header is bold where it names the data fields. */
    public boolean isBoldRow(int row) {
        return holder != null && !rowHeader && isDataFieldLevel(row);
    }

    public boolean isRowHeader() {
        return rowHeader;
    }

    public TableModelHolder getDataModel() {
        return holder;
    }

    /** Whether the column header has a row of data field names. */
    public boolean hasDataFieldHeader() {
        return !rowHeader && sheet().dataFieldCount() > 1;
    }

    private int getLineCount() {
        return rowHeader ? sheet().getRowCount() : sheet().getColumnCount();
    }

    private int getLevelCount() {
        return fields().length + (hasDataFieldHeader() ? 1 : 0);
    }

    private int line(int row, int column) {
        return rowHeader ? row : column;
    }

    private int level(int row, int column) {
        return rowHeader ? column : row;
    }

    private boolean isDataFieldLevel(int level) {
        return level >= fields().length;
    }

    private List<Object> keyOf(int line) {
        return rowHeader ? sheet().getRowKey(line) : sheet().getColumnKey(line);
    }

    /** The level whose cell covers the cell: a collapsed group's cell covers the deeper levels. */
    private int anchorLevel(int line, int level) {
        List<Object> key = keyOf(line);
        if (isDataFieldLevel(level)) {
            return level;
        }
        return key == null ? 0 : Math.min(level, key.size() - 1);
    }

    /** Whether both lines are in the same group at the level. */
    private boolean sameGroup(int a, int b, int level) {
        List<Object> x = keyOf(a);
        List<Object> y = keyOf(b);
        if (x == null || y == null) {
            return x == y;
        }
        if ((x instanceof PivotSheet.Subtotal && level >= x.size() - 1) || (y instanceof PivotSheet.Subtotal && level >= y.size() - 1)) {
            return x.equals(y);
        }
        return x.size() > level && y.size() > level && x.subList(0, level + 1).equals(y.subList(0, level + 1));
    }

    @Override
    public PivotField getCellSpanAt(int row, int column) {
        if (holder == null) {
            return null;
        }
        int line = line(row, column);
        int level = anchorLevel(line, level(row, column));
        int first = line;
        int last = line;
        if (!isDataFieldLevel(level)) {
            while (first > 0 && sameGroup(first - 1, line, level)) {
                first--;
            }
            while (last < getLineCount() - 1 && sameGroup(last + 1, line, level)) {
                last++;
            }
        }
        List<Object> key = keyOf(line);
        int levels = isDataFieldLevel(level) || (key != null && level < key.size() - 1) ? 1 : fields().length - level;
        PivotField field = getFieldAt(row, column);
        PivotField span = new PivotField(field == null ? "" : field.getTitle(), field == null ? -1 : field.getModelIndex(), field == null ? 0 : field.getSummaryType());
        span.setRow(rowHeader ? first : level);
        span.setColumn(rowHeader ? level : first);
        span.setRowSpan(rowHeader ? last - first + 1 : levels);
        span.setColumnSpan(rowHeader ? levels : last - first + 1);
        return span;
    }

    /** The field of the cell's level: a row or column field, or the data field of the names row. */
    public PivotField getFieldAt(int row, int column) {
        int level = level(row, column);
        if (isDataFieldLevel(level)) {
            return sheet().getMeasureSpanAt(0, line(row, column));
        }
        return level < fields().length ? fields()[level] : null;
    }

    public boolean isDataFieldCell(int row, int column) {
        return isDataFieldLevel(level(row, column));
    }

    public Expandable getExpandableAt(int row, int column) {
        return getPivotValueAt(row, column);
    }

    private PivotTableExpandableValue getPivotValueAt(int row, int column) {
        int line = line(row, column);
        int level = anchorLevel(line, level(row, column));
        List<Object> key = keyOf(line);
        if (isDataFieldLevel(level)) {
            PivotTableExpandableValue value = new PivotTableExpandableValue(getValueAt(row, column));
            value.setLevel(level);
            return value;
        }
        if (key == null) {
            return new PivotGrandTotalValue("Grand Total");
        }
        if (key instanceof PivotSheet.Subtotal && level == key.size() - 1) {
            PivotTotalValue total = new PivotTotalValue(new PivotTableExpandableValue(key.get(level)), ((PivotSheet.Subtotal) key).getSummary());
            total.setLevel(level);
            return total;
        }
        PivotTableExpandableValue value = new PivotTableExpandableValue(key.get(level));
        value.setLevel(level);
        value.setExpandable(level < fields().length - 1 && fields()[level].isExpandable());
        value.setExpanded(!axis().isCollapsed(key.subList(0, level + 1)));
        if (value.isExpandable()) {
            Set<Object> children = new HashSet<Object>();
            for (int other = 0; other < getLineCount(); other++) {
                List<Object> otherKey = keyOf(other);
                if (sameGroup(other, line, level) && otherKey.size() > level + 1) {
                    children.add(otherKey.get(level + 1));
                }
            }
            value.setChildrenCount(value.isExpanded() ? children.size() : 1);
        }
        return value;
    }

    public boolean isExpandableAt(int row, int column) {
        return getPivotValueAt(row, column).isExpandable();
    }

    public boolean isExpandedAt(int row, int column) {
        return getPivotValueAt(row, column).isExpanded();
    }

    /** Collapses the group of the cell, or expands it when collapsed. */
    public void toggleExpandedAt(int row, int column) {
        setExpandedAt(row, column, !isExpandedAt(row, column));
    }

    public void setExpandedAt(int row, int column, boolean expanded) {
        if (isExpandableAt(row, column)) {
            int line = line(row, column);
            axis().setCollapsed(keyOf(line).subList(0, anchorLevel(line, level(row, column)) + 1), !expanded);
            holder.refresh();
        }
    }

    /** Expands or collapses every group of the level. */
    public void setLevelExpanded(int level, boolean expanded) {
        if (level >= fields().length - 1) {
            return;
        }
        for (int line = 0; line < getLineCount(); line++) {
            List<Object> key = keyOf(line);
            if (key != null && key.size() > level) {
                axis().setCollapsed(new ArrayList<Object>(key.subList(0, level + 1)), !expanded);
            }
        }
        holder.refresh();
    }

    public void expandAll() {
        for (int level = 0; level <= fields().length - 2; level++) {
            setLevelExpanded(level, true);
        }
    }

    public void collapseAll() {
        setLevelExpanded(0, false);
    }

    /** The groups of the lines, one per group (the grand total a GrandTotalPivotValues). */
    public List<Object> getHeaderKeys() {
        List<Object> keys = new ArrayList<Object>();
        int step = rowHeader ? 1 : sheet().dataFieldCount();
        for (int line = 0; line < getLineCount(); line += step) {
            keys.add(getHeaderAt(line));
        }
        return keys;
    }

    /** The group of the line as a header cell of its values. */
    public ColumnHeaderModel getHeaderAt(int line) {
        List<Object> key = keyOf(line);
        if (key == null) {
            return new GrandTotalPivotValues();
        }
        List<PivotTableExpandableValue> values = new ArrayList<PivotTableExpandableValue>();
        for (Object value : key) {
            values.add(new PivotTableExpandableValue(value));
        }
        if (key instanceof PivotSheet.Subtotal) {
            values.set(values.size() - 1, new PivotTotalValue(values.get(values.size() - 1), ((PivotSheet.Subtotal) key).getSummary()));
            return new HiddenColumnHeader(values);
        }
        return new DefaultPivotValues(values);
    }

    /** The levels the line shows a group's cell at, one entry each. */
    public int[] getSpanPath(int line) {
        List<Object> key = keyOf(line);
        int[] path = new int[key == null ? 1 : key.size()];
        for (int level = 0; level < path.length; level++) {
            path[level] = level;
        }
        return path;
    }

    public Class<?> getCellClassAt(int row, int column) {
        Object value = getValueAt(row, column);
        return value == null ? Object.class : value.getClass();
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        PivotField field = getFieldAt(row, column);
        return field == null ? null : field.getConverterContext();
    }
}
