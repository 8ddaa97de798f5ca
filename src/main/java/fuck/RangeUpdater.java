package fuck;

import java.util.Date;

/**
 * The range a user edits one end at a time: a new end is taken as a date or a number (as the
 * range's type) and refused when the minimum would pass the maximum.
 */
public class RangeUpdater {
    private final Class<?> type;
    private Object min;
    private Object max;

    public RangeUpdater(Class<?> type) {
        this.type = type;
    }

    public void setRange(Object min, Object max) {
        this.min = convert(min);
        this.max = convert(max);
    }

    public void updateMinimum(Object value) {
        Object end = convert(value);
        check(end, max);
        min = end;
    }

    public void updateMaximum(Object value) {
        Object end = convert(value);
        check(min, end);
        max = end;
    }

    private Object convert(Object value) {
        if (type == Date.class) {
            return value instanceof Date ? value : new Date(((Number) value).longValue());
        }
        return value instanceof Date ? (double) ((Date) value).getTime() : Double.valueOf(((Number) value).doubleValue());
    }

    private static void check(Object low, Object high) {
        if (low != null && high != null && toDouble(low) > toDouble(high)) {
            throw new IllegalArgumentException(Messages.get("RangeUpdater.Inverted", "The minimum is greater than the maximum."));
        }
    }

    private static double toDouble(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
    }
}
