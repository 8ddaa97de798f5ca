package fuck;

/**
 * The last value of a running-total header cell, with the calculator of its total.
 */
public class PivotRunningTotalValue extends PivotTableExpandableValue {
    private final RunningTotalCalculator calculator;
    private RunningItem runningItem;

    public PivotRunningTotalValue(PivotTableExpandableValue value, RunningTotalCalculator calculator) {
        super(value.getValue());
        this.calculator = calculator;
    }

    public RunningTotalCalculator getCalculator() {
        return calculator;
    }

    public void setRunningItem(RunningItem runningItem) {
        this.runningItem = runningItem;
    }

    /** The kind of the running total, one of the FieldSettingsPanel running types. */
    public int getRunningTotalType() {
        return runningItem == null ? -1 : runningItem.getRunningType();
    }

    public RunningTotalValueType getValueType() {
        return runningItem == null ? null : runningItem.getCompareToType();
    }
}
