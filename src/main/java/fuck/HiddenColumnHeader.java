package fuck;

import java.util.List;

/**
 * A subtotal header cell: its last value is the total, which says the summary shown.
 */
public class HiddenColumnHeader extends DefaultPivotValues {
    public HiddenColumnHeader(List<? extends PivotTableExpandableValue> values) {
        super(values);
    }

    /** The summary of the total value, or -1 when the last value is no total. */
    public int getSummaryType() {
        PivotTableExpandableValue last = getValueCount() == 0 ? null : getValueAt(getValueCount() - 1);
        return last instanceof PivotTotalValue ? ((PivotTotalValue) last).getSummaryType() : -1;
    }

    /** Another name of {@link #getSummaryType}. */
    public int getHeaderAggregateType() {
        return getSummaryType();
    }
}
