package fuck;

/**
 * The last value of a total header cell, with the summary the total shows.
 */
public class PivotTotalValue extends PivotTableExpandableValue {
    private final int summaryType;

    public PivotTotalValue(PivotTableExpandableValue value, int summaryType) {
        super(value.getValue());
        this.summaryType = summaryType;
    }

    public int getSummaryType() {
        return summaryType;
    }
}
