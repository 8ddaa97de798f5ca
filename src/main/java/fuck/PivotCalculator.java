/*
 * Groups a TableModel's rows by its row-field columns and summarizes the data-field columns for
 * each group. setModel appends a PivotField with SUMMARY_SUM for each column beyond those already
 * known. calculate drops the rows any filter rejects, collects the kept rows per distinct key in
 * first-seen order and summarizes each data field. It then sorts the groups by the first row
 * field's setting and stores two parallel models. getResultModel and getDataModel return null
 * until calculate has run.
 */
package fuck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * A pivot over a table model: each column of the model is a PivotField that is a row field (type
 * 0), a filter (2) or a data field (3). calculate() keeps the rows every filter keeps, groups them
 * by the row fields and summarizes the data fields per group, in the order the row field sorts by.
 */
public class PivotCalculator {
    /**
     * Area type codes compared with getAreaType; calculate ignores columns with any other value.
     */
    public static final int ROW = 0;
    public static final int FILTER = 2;
    public static final int DATA = 3;

    private TableModel model;
    private final List<PivotField> columns = new ArrayList<PivotField>();
    private SummaryCalculator summaryCalculator;
    private PivotTableModel resultModel;
    private PivotTableModel dataModel;

    public PivotCalculator(TableModel model) {
        setModel(model);
    }

    /** Takes the model's columns; those already there keep their settings. */
    public void setModel(TableModel model) {
        this.model = model;
        // Starting at the current size adds only the new columns; fields already present keep
        // their settings.
        for (int i = columns.size(); i < model.getColumnCount(); i++) {
            columns.add(new PivotField(model.getColumnName(i), i, PivotField.SUMMARY_SUM));
        }
    }

    public PivotField getColumn(int index) {
        return columns.get(index);
    }

    public PivotField getColumnByName(String name) {
        for (PivotField column : columns) {
            // The first field with a matching title wins; with no match the result is null.
            if (column.getTitle().equals(name)) {
                return column;
            }
        }
        return null;
    }

    public void setSummaryCalculator(SummaryCalculator summaryCalculator) {
        this.summaryCalculator = summaryCalculator;
    }

    public SummaryCalculator getSummaryCalculator() {
        return summaryCalculator;
    }

    private List<PivotField> columnsOfType(int type) {
        List<PivotField> found = new ArrayList<PivotField>();
        for (PivotField column : columns) {
            if (column.getAreaType() == type) {
                found.add(column);
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private boolean isKept(int row, List<PivotField> filters) {
        for (PivotField filter : filters) {
            // A field without a filter keeps every row, and a single filter rejecting the value is
            // enough to drop the row.
            if (filter.getFilter() != null && filter.getFilter().isValueFiltered(model.getValueAt(row, filter.getModelIndex()))) {
                return false;
            }
        }
        return true;
    }

    public void calculate() {
        final List<PivotField> rowFields = columnsOfType(ROW);
        final List<PivotField> dataFields = columnsOfType(DATA);
        List<PivotField> filters = columnsOfType(FILTER);
        // Keys are Lists, so rows with equal value sequences share a group, and LinkedHashMap
        // keeps the groups in first-seen order; for example, rows (A,1),(B,2),(A,3) keyed on the
        // first column give A→[0,2] and B→[1].
        Map<List<Object>, List<Integer>> groups = new LinkedHashMap<List<Object>, List<Integer>>();
        for (int row = 0; row < model.getRowCount(); row++) {
            if (!isKept(row, filters)) {
                continue;
            }
            // With no row fields every key is empty, so all kept rows form one group.
            List<Object> key = new ArrayList<Object>();
            for (PivotField field : rowFields) {
                key.add(model.getValueAt(row, field.getModelIndex()));
            }
            List<Integer> rows = groups.get(key);
            if (rows == null) {
                groups.put(key, rows = new ArrayList<Integer>());
            }
            rows.add(row);
        }
        List<Object[]> keys = new ArrayList<Object[]>();
        final List<Object[]> data = new ArrayList<Object[]>();
        for (Map.Entry<List<Object>, List<Integer>> group : groups.entrySet()) {
            Object[] values = new Object[dataFields.size()];
            for (int i = 0; i < values.length; i++) {
                List<Object> cells = new ArrayList<Object>();
                for (int row : group.getValue()) {
                    cells.add(model.getValueAt(row, dataFields.get(i).getModelIndex()));
                }
                // Each data field is summarized over the cells of the group's rows, using that
                // field's own summary type.
                values[i] = PivotField.summarize(cells, dataFields.get(i).getSummaryType());
            }
            keys.add(group.getKey().toArray());
            data.add(values);
        }
        // An index array is sorted instead of the lists, so keys and data stay aligned when both
        // are read in the sorted order.
        Integer[] order = new Integer[keys.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Only the first row field decides the order. Arrays.sort on objects is stable, so ties
        // keep first-seen order; without row fields the order stays first-seen.
        if (!rowFields.isEmpty()) {
            Arrays.sort(order, orderOf(rowFields.get(0), dataFields, keys, data));
        }
        List<Object[]> sortedKeys = new ArrayList<Object[]>();
        List<Object[]> sortedData = new ArrayList<Object[]>();
        for (int i : order) {
            sortedKeys.add(keys.get(i));
            sortedData.add(data.get(i));
        }
        // Both models are built with their field counts, one row per group in the same sorted
        // order.
        resultModel = new PivotTableModel(sortedKeys, rowFields.size());
        dataModel = new PivotTableModel(sortedData, dataFields.size());
    }

    /** By the data field the row field sorts by, else by the row values; nulls come last. */
    private Comparator<Integer> orderOf(PivotField rowField, List<PivotField> dataFields, final List<Object[]> keys, final List<Object[]> data) {
        // -1 means the row field's sort column is not a data field, so the group key's first value
        // is compared instead.
        int sortIndex = -1;
        for (int i = 0; i < dataFields.size(); i++) {
            if (dataFields.get(i).getModelIndex() == rowField.getSortColumn()) {
                // There is no break, so if several data fields share the sort column, the last one
                // is used.
                sortIndex = i;
            }
        }
        final int dataIndex = sortIndex;
        final int direction = rowField.isAscending() ? 1 : -1;
        return new Comparator<Integer>() {
            @SuppressWarnings({"rawtypes", "unchecked"})
            public int compare(Integer a, Integer b) {
                Object x = dataIndex < 0 ? keys.get(a)[0] : data.get(a)[dataIndex];
                Object y = dataIndex < 0 ? keys.get(b)[0] : data.get(b)[dataIndex];
                if (x == null || y == null) {
                    // Nulls sort after non-nulls in either direction, because direction is applied
                    // only to the non-null comparison below.
                    return x == y ? 0 : x == null ? 1 : -1;
                }
                // Values compare naturally only when both have the same Comparable class;
                // otherwise their strings are compared. For example, Integer 10 against Long 9
                // compares "10" with "9" and puts 10 first.
                int c = x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : String.valueOf(x).compareTo(String.valueOf(y));
                // Descending order simply negates the comparison.
                return direction * c;
            }
        };
    }

    /** The row field values of each group, in order. */
    public PivotTableModel getResultModel() {
        return resultModel;
    }

    /** The summarized data field values of each group, in the same order. */
    public PivotTableModel getDataModel() {
        return dataModel;
    }
}
