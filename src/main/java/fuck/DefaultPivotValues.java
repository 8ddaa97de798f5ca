package fuck;

/**
 * A pivot header cell holding the values of its header fields, outermost first.
 */
public class DefaultPivotValues implements ColumnHeaderModel {
    private final Object[] values;

    public DefaultPivotValues(Object[] values) {
        this.values = values;
    }

    public Object[] getValues() {
        return values;
    }
}
