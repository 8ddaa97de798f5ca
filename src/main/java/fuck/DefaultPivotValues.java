/*
 * Holds a pivot header's values, outermost first, in its own list filled at construction, and
 * serves them by position through both header interfaces; getValues unwraps each one to its plain
 * value.
 */
package fuck;

import java.util.ArrayList;
import java.util.List;

/**
 * A pivot header cell holding the values of its header fields, outermost first.
 */
public class DefaultPivotValues implements ColumnHeaderModel, PivotFilterKey {
    private final List<PivotTableExpandableValue> values;

    public DefaultPivotValues(List<? extends PivotTableExpandableValue> values) {
        this.values = new ArrayList<PivotTableExpandableValue>(values);
    }

    public DefaultPivotValues(PivotValue[] values) {
        this.values = new ArrayList<PivotTableExpandableValue>();
        for (PivotValue value : values) {
            // Each element must be a PivotTableExpandableValue, or the cast throws
            // ClassCastException partway through filling the list.
            this.values.add((PivotTableExpandableValue) value);
        }
    }

    @Override
    public PivotValue getPivotValue(int index) {
        // Both index lookups read the same list, so an index outside 0 to getValueCount() - 1
        // throws IndexOutOfBoundsException.
        return getValueAt(index);
    }

    @Override
    public int getValueCount() {
        return values.size();
    }

    @Override
    public PivotTableExpandableValue getValueAt(int index) {
        return values.get(index);
    }

    /** The plain values, outermost first. */
    public Object[] getValues() {
        Object[] plain = new Object[values.size()];
        for (int i = 0; i < plain.length; ++i) {
            plain[i] = values.get(i).getValue();
        }
        return plain;
    }
}
