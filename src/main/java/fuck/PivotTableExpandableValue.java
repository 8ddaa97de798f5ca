package fuck;

/**
 * One value of a pivot header cell.
 */
public class PivotTableExpandableValue {
    private final Object value;

    public PivotTableExpandableValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
