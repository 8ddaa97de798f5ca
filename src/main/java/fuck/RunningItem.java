package fuck;

/**
 * A running total of a data field: its kind (difference, % of, % difference from, running total,
 * % of total), the field it runs along and the item it compares with.
 */
public class RunningItem {
    private int runningType;
    private PivotField baseField;
    private Object baseItem;
    private RunningTotalValueType compareToType;
    private Object compareToValue;

    public int getRunningType() {
        return runningType;
    }

    public void setRunningType(int runningType) {
        this.runningType = runningType;
    }

    public PivotField getBaseField() {
        return baseField;
    }

    public void setBaseField(PivotField baseField) {
        this.baseField = baseField;
    }

    public Object getBaseItem() {
        return baseItem;
    }

    public void setBaseItem(Object baseItem) {
        this.baseItem = baseItem;
    }

    public RunningTotalValueType getCompareToType() {
        return compareToType;
    }

    public void setCompareToType(RunningTotalValueType compareToType) {
        this.compareToType = compareToType;
    }

    public Object getCompareToValue() {
        return compareToValue;
    }

    public void setCompareToValue(Object compareToValue) {
        this.compareToValue = compareToValue;
    }
}
