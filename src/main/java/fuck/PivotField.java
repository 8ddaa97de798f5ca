package fuck;

import java.util.List;

/**
 * A data field of a pivot: the source column it summarizes, how, and the title it shows, such
 * as SUM([Sales]).
 */
public class PivotField extends CellSpan {
    public static final int SUMMARY_SUM = 0;
    public static final int SUMMARY_AVERAGE = 1;
    public static final int SUMMARY_COUNT = 2;
    public static final int SUMMARY_MIN = 3;
    public static final int SUMMARY_MAX = 4;

    private String title;
    private final int modelIndex;
    private int summaryType;
    /** How a pivot uses the column: -1 not at all, 0 row, 1 column, 2 filter, 3 data. */
    private int type = -1;
    private int sortColumn = -1;
    private boolean ascending = true;
    private Object sortKey;
    private DefaultPivotValues valueProvider;
    private com.jidesoft.filter.Filter filter;
    private double summaryValue;
    private int colSpan;
    private int minColumnWidth;
    private int textAlignment;
    private int textVerticalLocation;
    private java.util.List<?> customOrder;
    /** How the field is hidden from the grid: -1 shown, 0 after the shown fields, 1 before them, 3 a hidden measure. */
    private int hiddenMode = -1;
    private int hiddenIndex = -1;

    public PivotField(String title, int modelIndex, int summaryType) {
        this.title = title;
        this.modelIndex = modelIndex;
        this.summaryType = summaryType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public int getSummaryType() {
        return summaryType;
    }

    public void setSummaryType(int summaryType) {
        this.summaryType = summaryType;
    }

    public int getAreaType() {
        return type;
    }

    /** The side the field runs along: 0 a row field, 1 a column field. */
    public int getOrientation() {
        return getAreaType();
    }

    /** The class of the field's values. */
    public Class<?> getType() {
        return valueType;
    }

    public void setType(Class<?> valueType) {
        this.valueType = valueType;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Another name of {@link #getAreaType}: the area of the pivot the field is in. */
    public int getKind() {
        return getAreaType();
    }

    /** The model index of the data column whose values order this row column; -1 for its own values. */
    public int getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    public boolean isAscending() {
        return ascending;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    /** What the column is known by when another one sorts by it: its title unless set. */
    public Object getSortKey() {
        return sortKey == null ? title : sortKey;
    }

    public void setSortKey(Object sortKey) {
        this.sortKey = sortKey;
    }

    public DefaultPivotValues getValueProvider() {
        return valueProvider;
    }

    public void setValueProvider(DefaultPivotValues valueProvider) {
        this.valueProvider = valueProvider;
    }

    public com.jidesoft.filter.Filter getFilter() {
        return filter;
    }

    public void setFilter(com.jidesoft.filter.Filter filter) {
        this.filter = filter;
    }

    public double getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(double summaryValue) {
        this.summaryValue = summaryValue;
    }

    /** Whether the cell's header label spans the cells below it (1) or not (0). */
    public int getColSpan() {
        return colSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public int getMinColumnWidth() {
        return minColumnWidth;
    }

    public void setMinColumnWidth(int minColumnWidth) {
        this.minColumnWidth = minColumnWidth;
    }

    /** The horizontal alignment of the cell text, a SwingConstants value. */
    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    /** The vertical position of the cell text, a SwingConstants value. */
    public int getTextVerticalLocation() {
        return textVerticalLocation;
    }

    public void setTextVerticalLocation(int textVerticalLocation) {
        this.textVerticalLocation = textVerticalLocation;
    }

    /* Field settings: subtotals, summaries, running totals, the data filter. */

    private Class<?> valueType = Object.class;
    private com.jidesoft.converter.ConverterContext converterContext;
    private Object[] possibleValues;
    private int subtotalType;
    private int[] customSubtotals;
    private int rowSubtotalType;
    private int[] rowCustomSubtotals;
    private int columnSubtotalType;
    private int[] columnCustomSubtotals;
    private boolean separateSubtotalSettings;
    private int subtotalSummaryType;
    private int grandTotalSummaryType;
    private List<RunningItem> runningItems;
    private boolean hideOriginalData;
    private PivotField filterField;
    private ColumnHeaderModel filterKey;
    private com.jidesoft.filter.Filter[] filters;
    private boolean allowedAsRowField = true;
    private boolean allowedAsColumnField = true;
    private boolean allowedAsDataField = true;

    public com.jidesoft.converter.ConverterContext getConverterContext() {
        return converterContext;
    }

    public void setConverterContext(com.jidesoft.converter.ConverterContext converterContext) {
        this.converterContext = converterContext;
    }

    /** The values the field takes in the data, for filters to pick from. */
    public Object[] getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(Object[] possibleValues) {
        this.possibleValues = possibleValues;
    }

    /** One of the SubtotalsList kinds: automatic, none or custom. */
    public int getSubtotalType() {
        return subtotalType;
    }

    public void setSubtotalType(int subtotalType) {
        this.subtotalType = subtotalType;
    }

    /** The summaries of custom subtotals. */
    public int[] getCustomSubtotals() {
        return customSubtotals;
    }

    public void setCustomSubtotals(int[] customSubtotals) {
        this.customSubtotals = customSubtotals;
    }

    public int getRowSubtotalType() {
        return rowSubtotalType;
    }

    public void setRowSubtotalType(int rowSubtotalType) {
        this.rowSubtotalType = rowSubtotalType;
    }

    public int[] getRowCustomSubtotals() {
        return rowCustomSubtotals;
    }

    public void setRowCustomSubtotals(int[] rowCustomSubtotals) {
        this.rowCustomSubtotals = rowCustomSubtotals;
    }

    public int getColumnSubtotalType() {
        return columnSubtotalType;
    }

    public void setColumnSubtotalType(int columnSubtotalType) {
        this.columnSubtotalType = columnSubtotalType;
    }

    public int[] getColumnCustomSubtotals() {
        return columnCustomSubtotals;
    }

    public void setColumnCustomSubtotals(int[] columnCustomSubtotals) {
        this.columnCustomSubtotals = columnCustomSubtotals;
    }

    public boolean isSeparateSubtotalSettings() {
        return separateSubtotalSettings;
    }

    public void setSeparateSubtotalSettings(boolean separateSubtotalSettings) {
        this.separateSubtotalSettings = separateSubtotalSettings;
    }

    public int getSubtotalSummaryType() {
        return subtotalSummaryType;
    }

    public void setSubtotalSummaryType(int subtotalSummaryType) {
        this.subtotalSummaryType = subtotalSummaryType;
    }

    public int getGrandTotalSummaryType() {
        return grandTotalSummaryType;
    }

    public void setGrandTotalSummaryType(int grandTotalSummaryType) {
        this.grandTotalSummaryType = grandTotalSummaryType;
    }

    public List<RunningItem> getRunningItems() {
        return runningItems;
    }

    public void setRunningItems(List<RunningItem> runningItems) {
        this.runningItems = runningItems;
    }

    public boolean isHideOriginalData() {
        return hideOriginalData;
    }

    public void setHideOriginalData(boolean hideOriginalData) {
        this.hideOriginalData = hideOriginalData;
    }

    /** The row or column field whose header cell the data filter reads the values at. */
    public PivotField getFilterField() {
        return filterField;
    }

    public void setFilterField(PivotField filterField) {
        this.filterField = filterField;
    }

    public ColumnHeaderModel getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(ColumnHeaderModel filterKey) {
        this.filterKey = filterKey;
    }

    public com.jidesoft.filter.Filter[] getFilters() {
        return filters;
    }

    public void setFilters(com.jidesoft.filter.Filter[] filters) {
        this.filters = filters;
    }

    public boolean isAllowedAsRowField() {
        return allowedAsRowField;
    }

    public void setAllowedAsRowField(boolean allowedAsRowField) {
        this.allowedAsRowField = allowedAsRowField;
    }

    public boolean isAllowedAsColumnField() {
        return allowedAsColumnField;
    }

    public void setAllowedAsColumnField(boolean allowedAsColumnField) {
        this.allowedAsColumnField = allowedAsColumnField;
    }

    public boolean isAllowedAsDataField() {
        return allowedAsDataField;
    }

    public void setAllowedAsDataField(boolean allowedAsDataField) {
        this.allowedAsDataField = allowedAsDataField;
    }

    /* Pivot grid settings: sort order, expanding, and what a selection of the field's header noted. */

    private int sortOrder;
    private boolean expandable = true;
    private int sourceModelIndex = -1;
    private boolean shrink;
    private Integer aggregateType;
    private ColumnHeaderModel columnHeader;
    private ColumnHeaderModel rowHeader;

    /** How the field's groups are ordered: 0 ascending, 1 descending, -1 as they first appear. */
    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** Whether the field's groups can be collapsed into one. */
    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public int getSourceModelIndex() {
        return sourceModelIndex;
    }

    public void setSourceModelIndex(int sourceModelIndex) {
        this.sourceModelIndex = sourceModelIndex;
    }

    public boolean isShrink() {
        return shrink;
    }

    public void setShrink(boolean shrink) {
        this.shrink = shrink;
    }

    /** The summary of a selected cell; the field's summary unless one was set. */
    public int getAggregateType() {
        return aggregateType == null ? summaryType : aggregateType;
    }

    public void setAggregateType(int aggregateType) {
        this.aggregateType = aggregateType;
    }

    public ColumnHeaderModel getColumnHeader() {
        return columnHeader;
    }

    public void setColumnHeader(ColumnHeaderModel columnHeader) {
        this.columnHeader = columnHeader;
    }

    public ColumnHeaderModel getRowHeader() {
        return rowHeader;
    }

    public void setRowHeader(ColumnHeaderModel rowHeader) {
        this.rowHeader = rowHeader;
    }

    /** The summary of the non-null values as a Double; null when there are none (but count 0). */
    public static Object summarize(List<?> values, int summaryType) {
        double result = summaryType == SUMMARY_MIN ? Double.POSITIVE_INFINITY : summaryType == SUMMARY_MAX ? Double.NEGATIVE_INFINITY : 0;
        int count = 0;
        for (Object value : values) {
            if (value == null) {
                continue;
            }
            count++;
            double number = value instanceof Number ? ((Number) value).doubleValue() : 0;
            switch (summaryType) {
            case SUMMARY_MIN:
                result = Math.min(result, number);
                break;
            case SUMMARY_MAX:
                result = Math.max(result, number);
                break;
            default:
                result += number;
            }
        }
        if (summaryType == SUMMARY_COUNT) {
            return Double.valueOf(count);
        }
        if (count == 0) {
            return null;
        }
        return Double.valueOf(summaryType == SUMMARY_AVERAGE ? result / count : result);
    }

    /** The values in the order the user placed them by hand, or null. */
    public java.util.List<?> getCustomOrder() {
        return customOrder;
    }

    public void setCustomOrder(java.util.List<?> customOrder) {
        this.customOrder = customOrder;
    }

    public boolean hasCustomOrder() {
        return customOrder != null && !customOrder.isEmpty();
    }

    public int getHiddenMode() {
        return hiddenMode;
    }

    public void setHiddenMode(int hiddenMode) {
        this.hiddenMode = hiddenMode;
    }

    /** The position of the hidden field's column among the pivot's columns. */
    public int getHiddenIndex() {
        return hiddenIndex;
    }

    public void setHiddenIndex(int hiddenIndex) {
        this.hiddenIndex = hiddenIndex;
    }
}
