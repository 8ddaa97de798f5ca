package fuck;

import java.util.List;

/**
 * A data field of a pivot: the source column it summarizes, how, and the title it shows, such
 * as SUM([Sales]).
 */
public class CellSpan2 {
    public static final int SUMMARY_SUM = 0;
    public static final int SUMMARY_AVERAGE = 1;
    public static final int SUMMARY_COUNT = 2;
    public static final int SUMMARY_MIN = 3;
    public static final int SUMMARY_MAX = 4;

    private final String title;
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

    public CellSpan2(String title, int modelIndex, int summaryType) {
        this.title = title;
        this.modelIndex = modelIndex;
        this.summaryType = summaryType;
    }

    public String getTitle() {
        return title;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
}
