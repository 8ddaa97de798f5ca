package fuck;

/**
 * The last value of a running-total header cell, with the calculator of its total.
 */
public class PivotRunningTotalValue extends PivotTableExpandableValue {
    private final RunningTotalCalculator calculator;

    public PivotRunningTotalValue(PivotTableExpandableValue value, RunningTotalCalculator calculator) {
        super(value.getValue());
        this.calculator = calculator;
    }

    public RunningTotalCalculator getCalculator() {
        return calculator;
    }
}
