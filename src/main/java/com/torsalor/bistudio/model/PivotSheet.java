package com.torsalor.bistudio.model;

import fuck.CellSpan2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.TableModel;

/**
 * A pivot of a table: its rows grouped by the row fields down and the column fields across, each
 * data cell the data fields' summaries of the rows in both groups. A last row and a last column
 * hold the grand totals. With several data fields each column group has a column per data field.
 * The sheet is its own layout, header layout, measure layout and data model.
 */
public class PivotSheet {
    private final TableModel source;
    private final CellSpan2[] rowFields;
    private final CellSpan2[] columnFields;
    private final CellSpan2[] dataFields;
    private final List<List<Object>> rowKeys;
    private final List<List<Object>> columnKeys;
    private final Map<CellSpan2, Measure> measures = new HashMap<CellSpan2, Measure>();
    private final List<Measure> dataMeasures = new ArrayList<Measure>();
    private final RowHeaderModel rowHeader = new RowHeaderModel(this);
    private final ColumnHeaderModel columnHeader = new ColumnHeaderModel(this);
    private String nullString = "Null";
    private boolean wildcardShown = true;

    public PivotSheet(TableModel source, CellSpan2[] rowFields, CellSpan2[] columnFields, CellSpan2[] dataFields) {
        this.source = source;
        this.rowFields = rowFields;
        this.columnFields = columnFields;
        this.dataFields = dataFields;
        for (CellSpan2 field : dataFields) {
            Measure measure = new Measure(field);
            measures.put(field, measure);
            dataMeasures.add(measure);
        }
        for (CellSpan2[] fields : new CellSpan2[][] {rowFields, columnFields, dataFields}) {
            for (CellSpan2 field : fields) {
                describe(field);
            }
        }
        rowKeys = keysOf(rowFields);
        columnKeys = keysOf(columnFields);
    }

    /** Gives the field the class of its values and the values it takes, for its settings. */
    private void describe(CellSpan2 field) {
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

    /** The sorted distinct values of the fields, then null for the grand total. */
    private List<List<Object>> keysOf(CellSpan2[] fields) {
        Set<List<Object>> keys = new LinkedHashSet<List<Object>>();
        for (int row = 0; row < source.getRowCount(); row++) {
            keys.add(keyAt(row, fields));
        }
        List<List<Object>> sorted = new ArrayList<List<Object>>(keys);
        Collections.sort(sorted, new Comparator<List<Object>>() {
            @SuppressWarnings({"rawtypes", "unchecked"})
            public int compare(List<Object> a, List<Object> b) {
                for (int i = 0; i < a.size(); i++) {
                    Object x = a.get(i), y = b.get(i);
                    int c = x == null || y == null ? (x == y ? 0 : x == null ? 1 : -1)
                            : x instanceof Comparable && x.getClass() == y.getClass() ? ((Comparable) x).compareTo(y) : String.valueOf(x).compareTo(String.valueOf(y));
                    if (c != 0) {
                        return c;
                    }
                }
                return 0;
            }
        });
        if (fields.length > 0) {
            sorted.add(null);
        }
        return sorted;
    }

    private List<Object> keyAt(int row, CellSpan2[] fields) {
        List<Object> key = new ArrayList<Object>();
        for (CellSpan2 field : fields) {
            key.add(source.getValueAt(row, field.getModelIndex()));
        }
        return key;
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

    public CellSpan2[] getRowSpans() {
        return rowFields;
    }

    public CellSpan2[] getColumnSpans() {
        return columnFields;
    }

    public CellSpan2[] getDataSpans() {
        return dataFields;
    }

    public List<Measure> getDataMeasures() {
        return dataMeasures;
    }

    /** The measure of the field: a data field's, or an excluded one; null for the others. */
    public Measure getMeasure(CellSpan2 span) {
        return span == null ? null : measures.get(span);
    }

    public CellSpan2 getMeasureSpan(Measure measure) {
        return measure == null ? null : measure.getSpan();
    }

    /** Leaves the field out of summaries of the sheet's cells. */
    public void excludeField(CellSpan2 span) {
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

    int dataFieldCount() {
        return Math.max(1, dataFields.length);
    }

    /** The row group of a data row; null for the grand total. */
    List<Object> getRowKey(int row) {
        return rowKeys.isEmpty() ? null : rowKeys.get(row);
    }

    /** The column group of a data column; null for the grand total. */
    List<Object> getColumnKey(int column) {
        return columnKeys.isEmpty() ? null : columnKeys.get(column / dataFieldCount());
    }

    public int getRowCount() {
        return Math.max(1, rowKeys.size());
    }

    public int getColumnCount() {
        return Math.max(1, columnKeys.size()) * dataFieldCount();
    }

    /** The data field of the cell; null when the sheet has none. */
    public CellSpan2 getMeasureSpanAt(int row, int column) {
        return dataFields.length == 0 ? null : dataFields[column % dataFields.length];
    }

    public Object getValueAt(int row, int column) {
        CellSpan2 span = getMeasureSpanAt(row, column);
        return getMeasureValue(row, column, span == null ? null : measures.get(span));
    }

    /**
     * The measure's summary of the source rows in the cell's row and column groups; the number of
     * those rows when there is no measure.
     */
    public Object getMeasureValue(int row, int column, Measure measure) {
        List<Object> rowKey = getRowKey(row);
        List<Object> columnKey = getColumnKey(column);
        List<Object> values = new ArrayList<Object>();
        for (int r = 0; r < source.getRowCount(); r++) {
            if ((rowKey == null || rowKey.equals(keyAt(r, rowFields))) && (columnKey == null || columnKey.equals(keyAt(r, columnFields)))) {
                values.add(measure == null ? Integer.valueOf(1) : source.getValueAt(r, measure.getSpan().getModelIndex()));
            }
        }
        return CellSpan2.summarize(values, measure == null ? CellSpan2.SUMMARY_COUNT : measure.getSpan().getSummaryType());
    }
}
