package com.torsalor.bistudio.model;

import fuck.PivotField;
import fuck.RunningItem;
import fuck.RunningTotalValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableModel;

/**
 * A pivot of a table: its rows grouped by the row fields down and the column fields across, each
 * data cell the data fields' summaries of the rows in both groups. A last row and a last column
 * hold the grand totals. With several data fields each column group has a column per data field.
 * On each side a group can be collapsed (its deeper groups folded into it) or hidden (its rows left
 * out), and the groups are in the order their fields sort by (ascending, descending, or as they
 * first appear) or in the order of a data line's values; a data field's filter leaves out the
 * groups of its filter field whose summary in its filter key's group it takes out. The sheet is its own layout, header
 * layout, measure layout and data model.
 */
public class PivotSheet {
    /** A side of the sheet: its fields, collapsed and hidden groups, and the groups shown. */
    public static final class Axis {
        final PivotField[] fields;
        final Set<List<Object>> collapsed = new HashSet<List<Object>>();
        final Set<List<Object>> hidden = new LinkedHashSet<List<Object>>();
        /** The groups a data field's filter leaves out. */
        final Set<List<Object>> filtered = new HashSet<List<Object>>();
        boolean grandTotal = true;
        /** Whether every combination of the fields' values is a group, also one without rows (Show Empty Rows). */
        boolean complete;
        int sortLine = -1;
        boolean sortAscending = true;
        List<List<Object>> keys = new ArrayList<List<Object>>();

        Axis(PivotField[] fields) {
            this.fields = fields;
        }

        public PivotField[] getFields() {
            return fields;
        }

        /** The groups shown, outermost value first, a collapsed group shorter; null is the grand total. */
        public List<List<Object>> getKeys() {
            return keys;
        }

        public boolean isCollapsed(List<Object> group) {
            return collapsed.contains(group);
        }

        public void setCollapsed(List<Object> group, boolean collapsed) {
            if (collapsed) {
                this.collapsed.add(group);
            } else {
                this.collapsed.remove(group);
            }
        }

        public Set<List<Object>> getHidden() {
            return hidden;
        }

        public boolean isGrandTotal() {
            return grandTotal;
        }

        public void setGrandTotal(boolean grandTotal) {
            this.grandTotal = grandTotal;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        /** Orders the groups by the values of the other side's line; -1 by the fields. */
        public void sortByLine(int line, boolean ascending) {
            this.sortLine = line;
            this.sortAscending = ascending;
        }

        /** Moves a field to another place; the groups collapsed or hidden no longer hold and are let go. */
        public void moveField(int from, int to) {
            List<PivotField> order = new ArrayList<PivotField>(java.util.Arrays.asList(fields));
            order.add(to, order.remove(from));
            order.toArray(fields);
            collapsed.clear();
            hidden.clear();
        }

        private boolean isHidden(List<Object> key) {
            List<List<Object>> left = new ArrayList<List<Object>>(hidden);
            left.addAll(filtered);
            for (List<Object> group : left) {
                if (key.size() >= group.size() && key.subList(0, group.size()).equals(group)) {
                    return true;
                }
            }
            return false;
        }

        private List<Object> shown(List<Object> key) {
            for (int level = 1; level < key.size(); level++) {
                if (collapsed.contains(key.subList(0, level))) {
                    return new ArrayList<Object>(key.subList(0, level));
                }
            }
            return key;
        }
    }

    /** A subtotal line of a side: the group it totals and its summary, -1 for the data field's own. */
    public static final class Subtotal extends ArrayList<Object> {
        private final int summary;

        Subtotal(List<Object> group, int summary) {
            super(group);
            this.summary = summary;
        }

        public int getSummary() {
            return summary;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Subtotal && ((Subtotal) other).summary == summary && super.equals(other);
        }

        @Override
        public int hashCode() {
            return super.hashCode() * 31 + summary;
        }
    }

    private final TableModel source;
    private final PivotField[] dataFields;
    private final Axis rows;
    private final Axis columns;
    private final Map<PivotField, Measure> measures = new HashMap<PivotField, Measure>();
    private final List<Measure> dataMeasures = new ArrayList<Measure>();
    /** The data columns of a column group: a data field and one of its running items, or none. */
    private final List<Object[]> measureLines = new ArrayList<Object[]>();
    private final RowHeaderModel rowHeader = new RowHeaderModel(this);
    private final ColumnHeaderModel columnHeader = new ColumnHeaderModel(this);
    private String nullString = "Null";
    private boolean wildcardShown = true;

    public PivotSheet(TableModel source, PivotField[] rowFields, PivotField[] columnFields, PivotField[] dataFields) {
        this.source = source;
        this.rows = new Axis(rowFields);
        this.columns = new Axis(columnFields);
        this.dataFields = dataFields;
        for (PivotField field : dataFields) {
            Measure measure = new Measure(field);
            measures.put(field, measure);
            dataMeasures.add(measure);
        }
        for (PivotField[] fields : new PivotField[][] {rowFields, columnFields, dataFields}) {
            for (PivotField field : fields) {
                describe(field);
            }
        }
        calculate();
    }

    /** Gives the field the class of its values and the values it takes, for its settings. */
    private void describe(PivotField field) {
        Set<Object> values = new LinkedHashSet<Object>();
        Class<?> type = source.getColumnClass(field.getModelIndex());
        for (int row = 0; row < source.getRowCount(); row++) {
            Object value = source.getValueAt(row, field.getModelIndex());
            if (type == Object.class && value != null) {
                type = value.getClass();
            }
            values.add(value);
        }
        field.setType(type);
        field.setPossibleValues(values.toArray());
    }

    /** Groups the rows again after a change of the sides' settings. */
    public void calculate() {
        measureLines.clear();
        for (PivotField field : dataFields) {
            List<RunningItem> running = field.getRunningItems() == null ? new ArrayList<RunningItem>() : field.getRunningItems();
            if (!field.isHideOriginalData() || running.isEmpty()) {
                measureLines.add(new Object[] {field, null});
            }
            for (RunningItem item : running) {
                measureLines.add(new Object[] {field, item});
            }
        }
        rows.filtered.clear();
        columns.filtered.clear();
        for (PivotField field : dataFields) {
            filter(field);
        }
        rows.keys = keysOf(rows);
        columns.keys = keysOf(columns);
        sortByLine(rows, columns, true);
        sortByLine(columns, rows, false);
        rows.keys = withSubtotals(rows, true);
        columns.keys = withSubtotals(columns, false);
    }

    /** The summaries of the field's subtotals on the side: -1 automatic, none, or the custom ones. */
    private static int[] subtotalsOf(PivotField field, boolean rowSide) {
        boolean apart = field.isSeparateSubtotalSettings();
        int type = apart ? (rowSide ? field.getRowSubtotalType() : field.getColumnSubtotalType()) : field.getSubtotalType();
        int[] custom = apart ? (rowSide ? field.getRowCustomSubtotals() : field.getColumnCustomSubtotals()) : field.getCustomSubtotals();
        return type == 0 ? new int[] {-1} : type == 2 && custom != null ? custom : new int[0];
    }

    /** Puts a subtotal line behind each expanded group of an outer field, as its field's settings ask. */
    private static List<List<Object>> withSubtotals(Axis axis, boolean rowSide) {
        List<List<Object>> lines = new ArrayList<List<Object>>();
        for (int i = 0; i < axis.keys.size(); i++) {
            List<Object> key = axis.keys.get(i);
            List<Object> next = i + 1 < axis.keys.size() ? axis.keys.get(i + 1) : null;
            lines.add(key);
            for (int level = axis.fields.length - 2; key != null && level >= 0; level--) {
                List<Object> group = key.subList(0, Math.min(level + 1, key.size()));
                if (key.size() > level + 1 && (next == null || next.size() <= level || !next.subList(0, level + 1).equals(group))) {
                    for (int summary : subtotalsOf(axis.fields[level], rowSide)) {
                        lines.add(new Subtotal(group, summary));
                    }
                }
            }
        }
        return lines;
    }

    /**
     * Leaves out the groups of the data field's filter field whose summary of the data field, in
     * the filter key's group of the other side, its filters take out.
     */
    @SuppressWarnings("unchecked")
    private void filter(PivotField data) {
        PivotField field = data.getFilterField();
        if (field == null || data.getFilterKey() == null || data.getFilters() == null) {
            return;
        }
        Axis axis = java.util.Arrays.asList(rows.fields).contains(field) ? rows : java.util.Arrays.asList(columns.fields).contains(field) ? columns : null;
        if (axis == null) {
            return;
        }
        Axis other = axis == rows ? columns : rows;
        int level = java.util.Arrays.asList(axis.fields).indexOf(field);
        List<Object> otherGroup = new ArrayList<Object>();
        for (int i = 0; i < data.getFilterKey().getValueCount(); i++) {
            otherGroup.add(data.getFilterKey().getValueAt(i).getValue());
        }
        Map<List<Object>, List<Object>> values = new java.util.LinkedHashMap<List<Object>, List<Object>>();
        for (int r = 0; r < source.getRowCount(); r++) {
            List<Object> group = new ArrayList<Object>(keyAt(r, axis.fields).subList(0, level + 1));
            if (!values.containsKey(group)) {
                values.put(group, new ArrayList<Object>());
            }
            List<Object> otherKey = keyAt(r, other.fields);
            if (isKept(r) && otherKey.size() >= otherGroup.size() && otherKey.subList(0, otherGroup.size()).equals(otherGroup)) {
                values.get(group).add(source.getValueAt(r, data.getModelIndex()));
            }
        }
        for (Map.Entry<List<Object>, List<Object>> group : values.entrySet()) {
            Object value = PivotField.summarize(group.getValue(), data.getSummaryType());
            for (Object offered : data.getPossibleValues()) {
                // The summary (a Double) stands as the value offered that equals it (a BigDecimal, say).
                if (offered instanceof Number && value instanceof Number && ((Number) offered).doubleValue() == ((Number) value).doubleValue()) {
                    value = offered;
                }
            }
            for (com.jidesoft.filter.Filter filter : data.getFilters()) {
                if (filter != null && filter.isValueFiltered(value)) {
                    axis.filtered.add(group.getKey());
                }
            }
        }
    }

    private boolean isKept(int row) {
        return !rows.isHidden(keyAt(row, rows.fields)) && !columns.isHidden(keyAt(row, columns.fields));
    }

    /** The groups of the kept rows, in the fields' order, then null for the grand total. */
    private List<List<Object>> keysOf(final Axis axis) {
        Set<List<Object>> keys = new LinkedHashSet<List<Object>>();
        final List<Map<Object, Integer>> seen = new ArrayList<Map<Object, Integer>>();
        for (int level = 0; level < axis.fields.length; level++) {
            seen.add(new HashMap<Object, Integer>());
        }
        for (int row = 0; row < source.getRowCount(); row++) {
            List<Object> key = keyAt(row, axis.fields);
            for (int level = 0; level < key.size(); level++) {
                if (!seen.get(level).containsKey(key.get(level))) {
                    seen.get(level).put(key.get(level), seen.get(level).size());
                }
            }
            if (isKept(row)) {
                keys.add(axis.shown(key));
            }
        }
        if (axis.complete) {
            List<List<Object>> all = Collections.<List<Object>>singletonList(new ArrayList<Object>());
            for (Map<Object, Integer> values : seen) {
                List<List<Object>> longer = new ArrayList<List<Object>>();
                for (List<Object> start : all) {
                    for (Object value : values.keySet()) {
                        List<Object> key = new ArrayList<Object>(start);
                        key.add(value);
                        longer.add(key);
                    }
                }
                all = longer;
            }
            for (List<Object> key : all) {
                if (!axis.isHidden(key)) {
                    keys.add(axis.shown(key));
                }
            }
        }
        List<List<Object>> sorted = new ArrayList<List<Object>>(keys);
        Collections.sort(sorted, new Comparator<List<Object>>() {
            public int compare(List<Object> a, List<Object> b) {
                for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
                    int order = axis.fields[i].getSortOrder();
                    int c = order < 0 ? Integer.compare(seen.get(i).get(a.get(i)), seen.get(i).get(b.get(i))) : compareValues(a.get(i), b.get(i));
                    if (c != 0) {
                        return order == 1 ? -c : c;
                    }
                }
                return Integer.compare(a.size(), b.size());
            }
        });
        if (axis.fields.length > 0 && axis.grandTotal) {
            sorted.add(null);
        }
        return sorted;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static int compareValues(Object x, Object y) {
        if (x == null || y == null) {
            return x == y ? 0 : x == null ? 1 : -1;
        }
        return x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : String.valueOf(x).compareTo(String.valueOf(y));
    }

    /** Orders the side's groups by their values on the other side's line; the grand total stays last. */
    private void sortByLine(Axis axis, Axis other, final boolean rowSide) {
        if (axis.sortLine < 0 || axis.keys.isEmpty()) {
            return;
        }
        final int line = axis.sortLine;
        final boolean ascending = axis.sortAscending;
        boolean total = axis.keys.get(axis.keys.size() - 1) == null && axis.fields.length > 0;
        List<List<Object>> groups = new ArrayList<List<Object>>(axis.keys.subList(0, axis.keys.size() - (total ? 1 : 0)));
        final Map<List<Object>, Object> values = new HashMap<List<Object>, Object>();
        List<List<Object>> otherKeys = other.keys;
        other.keys = withSubtotals(other, !rowSide);
        for (int i = 0; i < groups.size(); i++) {
            values.put(groups.get(i), rowSide ? getValueAt(i, line) : getValueAt(line, i * dataFieldCount()));
        }
        other.keys = otherKeys;
        Collections.sort(groups, new Comparator<List<Object>>() {
            public int compare(List<Object> a, List<Object> b) {
                int c = compareValues(values.get(a), values.get(b));
                return ascending ? c : -c;
            }
        });
        if (total) {
            groups.add(null);
        }
        axis.keys = groups;
    }

    private List<Object> keyAt(int row, PivotField[] fields) {
        List<Object> key = new ArrayList<Object>();
        for (PivotField field : fields) {
            key.add(source.getValueAt(row, field.getModelIndex()));
        }
        return key;
    }

    public Axis getRows() {
        return rows;
    }

    public Axis getColumns() {
        return columns;
    }

    public PivotSheet getLayout() {
        return this;
    }

    public PivotSheet getHeaderLayout() {
        return this;
    }

    public PivotSheet getMeasureLayout() {
        return this;
    }

    public PivotSheet getDataModel() {
        return this;
    }

    public RowHeaderModel getRowHeader() {
        return rowHeader;
    }

    public ColumnHeaderModel getColumnHeader() {
        return columnHeader;
    }

    public PivotField[] getRowSpans() {
        return rows.fields;
    }

    public PivotField[] getColumnSpans() {
        return columns.fields;
    }

    public PivotField[] getDataSpans() {
        return dataFields;
    }

    public List<Measure> getDataMeasures() {
        return dataMeasures;
    }

    /** The measure of the field: a data field's, or an excluded one; null for the others. */
    public Measure getMeasure(PivotField span) {
        return span == null ? null : measures.get(span);
    }

    public PivotField getMeasureSpan(Measure measure) {
        return measure == null ? null : measure.getSpan();
    }

    /** Leaves the field out of summaries of the sheet's cells. */
    public void excludeField(PivotField span) {
        measures.put(span, new ExcludedMeasure(span));
    }

    public String getNullString() {
        return nullString;
    }

    public void setNullString(String nullString) {
        this.nullString = nullString;
    }

    public boolean isWildcardShown() {
        return wildcardShown;
    }

    public void setWildcardShown(boolean wildcardShown) {
        this.wildcardShown = wildcardShown;
    }

    /** The data columns of each column group: a data field's values or one of its running items'. */
    public int dataFieldCount() {
        return Math.max(1, measureLines.size());
    }

    /** The running item the column shows; null for a data field's own values. */
    public RunningItem getRunningItemAt(int column) {
        return measureLines.isEmpty() ? null : (RunningItem) measureLines.get(column % measureLines.size())[1];
    }

    /** The label of the column's data: SUM(Sales), and the kind of its running item. */
    public String getMeasureLabel(int column) {
        RunningItem item = getRunningItemAt(column);
        String label = LabelUtil.spanLabel(getMeasureSpanAt(0, column));
        return item == null ? label : label + " (" + LabelUtil.runningTypeName(item.getRunningType()) + ")";
    }

    /** The row group of a data row; null for the grand total. */
    public List<Object> getRowKey(int row) {
        return rows.keys.isEmpty() ? null : rows.keys.get(row);
    }

    /** The column group of a data column; null for the grand total. */
    public List<Object> getColumnKey(int column) {
        return columns.keys.isEmpty() ? null : columns.keys.get(column / dataFieldCount());
    }

    public int getRowCount() {
        return rows.fields.length == 0 ? 1 : rows.keys.size();
    }

    public int getColumnCount() {
        return (columns.fields.length == 0 ? 1 : columns.keys.size()) * dataFieldCount();
    }

    /** The data field of the cell; null when the sheet has none. */
    public PivotField getMeasureSpanAt(int row, int column) {
        return measureLines.isEmpty() ? null : (PivotField) measureLines.get(column % measureLines.size())[0];
    }

    public Object getValueAt(int row, int column) {
        PivotField span = getMeasureSpanAt(row, column);
        RunningItem item = getRunningItemAt(column);
        Measure measure = span == null ? null : measures.get(span);
        return item == null ? getMeasureValue(row, column, measure) : getRunningValue(row, column, measure, item);
    }

    private static Double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    /**
     * The running item's value of a cell, along its base field: the groups of the base field's side
     * that differ from the cell's group only in the base field's value, in their order. A running
     * total adds up the values so far, % of total divides by their sum; the others compare with
     * the base item's group, the previous or the next: difference, % of, % difference from.
     */
    private Object getRunningValue(int row, int column, Measure measure, RunningItem item) {
        List<PivotField> rowFields = java.util.Arrays.asList(rows.fields);
        boolean rowSide = rowFields.contains(item.getBaseField());
        Axis axis = rowSide ? rows : columns;
        int level = java.util.Arrays.asList(axis.fields).indexOf(item.getBaseField());
        List<Object> key = rowSide ? getRowKey(row) : getColumnKey(column);
        if (level < 0 || key == null || key instanceof Subtotal || key.size() <= level) {
            return null;
        }
        List<Double> values = new ArrayList<Double>();
        List<Object> baseValues = new ArrayList<Object>();
        int at = -1;
        int step = rowSide ? 1 : dataFieldCount();
        for (int line = rowSide ? 0 : column % step; line < (rowSide ? getRowCount() : getColumnCount()); line += step) {
            List<Object> other = rowSide ? getRowKey(line) : getColumnKey(line);
            if (other == null || other instanceof Subtotal || other.size() != key.size()) {
                continue;
            }
            boolean sibling = true;
            for (int i = 0; i < key.size(); i++) {
                sibling &= i == level || java.util.Objects.equals(other.get(i), key.get(i));
            }
            if (sibling) {
                if (other.equals(key)) {
                    at = values.size();
                }
                values.add(number(rowSide ? getMeasureValue(line, column, measure) : getMeasureValue(row, line, measure)));
                baseValues.add(other.get(level));
            }
        }
        Double value = values.get(at);
        if (item.getRunningType() == 3 || item.getRunningType() == 4) {
            double sum = 0;
            for (int i = 0; i < values.size(); i++) {
                sum += values.get(i) == null || (item.getRunningType() == 3 && i > at) ? 0 : values.get(i);
            }
            return item.getRunningType() == 3 ? Double.valueOf(sum) : value == null || sum == 0 ? null : Double.valueOf(value / sum);
        }
        int baseAt = item.getCompareToType() == RunningTotalValueType.PREVIOUS_VALUE ? at - 1
                : item.getCompareToType() == RunningTotalValueType.NEXT_VALUE ? at + 1 : baseValues.indexOf(item.getBaseItem());
        Double base = baseAt >= 0 && baseAt < values.size() ? values.get(baseAt) : null;
        if (value == null || base == null) {
            return null;
        }
        switch (item.getRunningType()) {
        case 0:
            return value - base;
        case 1:
            return base == 0 ? null : Double.valueOf(value / base);
        default:
            return base == 0 ? null : Double.valueOf((value - base) / base);
        }
    }

    /**
     * The measure's summary of the kept source rows in the cell's row and column groups; the
     * number of those rows when there is no measure.
     */
    public Object getMeasureValue(int row, int column, Measure measure) {
        List<Object> rowKey = getRowKey(row);
        List<Object> columnKey = getColumnKey(column);
        int summary = measure == null ? PivotField.SUMMARY_COUNT : measure.getSpan().getSummaryType();
        for (List<Object> key : java.util.Arrays.asList(columnKey, rowKey)) {
            if (key instanceof Subtotal && ((Subtotal) key).getSummary() >= 0) {
                summary = ((Subtotal) key).getSummary();
            }
        }
        List<Object> values = new ArrayList<Object>();
        for (int r = 0; r < source.getRowCount(); r++) {
            if (isKept(r) && inGroup(rowKey, keyAt(r, rows.fields)) && inGroup(columnKey, keyAt(r, columns.fields))) {
                values.add(measure == null ? Integer.valueOf(1) : source.getValueAt(r, measure.getSpan().getModelIndex()));
            }
        }
        return PivotField.summarize(values, summary);
    }

    private static boolean inGroup(List<Object> group, List<Object> key) {
        return group == null || key.subList(0, group.size()).equals(group);
    }
}
