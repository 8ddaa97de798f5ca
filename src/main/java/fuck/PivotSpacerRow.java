package fuck;

import java.util.List;

/**
 * A running-total header cell: its last value carries the running total.
 */
public class PivotSpacerRow extends DefaultPivotValues {
    public PivotSpacerRow(List<? extends PivotTableExpandableValue> values) {
        super(values);
    }

    /** A running total adds up the values before it. */
    public int getRunningSummaryType() {
        return PivotField.SUMMARY_SUM;
    }
}
