package fuck;

import com.jidesoft.range.IntegerRange;
import com.jidesoft.range.Range;

import java.sql.Timestamp;
import java.util.Date;

/**
 * A parameter range as slider positions: position 0 is the minimum and each position one step
 * further, up to the last step within the maximum.
 */
public class SliderModel {
    private final double minimum;
    private final double maximum;
    private final double step;
    private final Class<?> valueClass;
    private final int positions;
    private Object value;

    public SliderModel(double minimum, double maximum, double step, Class<?> valueClass) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step > 0 ? step : 1;
        this.valueClass = valueClass;
        this.positions = maximum > minimum ? (int) Math.floor((maximum - minimum) / this.step + 1e-9) : 0;
    }

    /** The slider positions, 0 to the last. */
    public Range<Integer> getRange() {
        return new IntegerRange(0, positions);
    }

    /** The position of the value, the nearest step within the range. */
    public Range<Integer> getCurrentRange() {
        double v = value instanceof Number ? ((Number) value).doubleValue() : value instanceof Date ? ((Date) value).getTime() : minimum;
        int position = (int) Math.round((Math.max(minimum, Math.min(maximum, v)) - minimum) / step);
        position = Math.min(position, positions);
        return new IntegerRange(position, position);
    }

    public double getDistance() {
        return maximum - minimum;
    }

    /** The value at the slider position: an Integer, a date of the range's class, else a Float. */
    public Object getValue(int position) {
        double v = minimum + position * step;
        if (valueClass == Integer.class) {
            return (int) Math.round(v);
        }
        if (valueClass == Timestamp.class) {
            return new Timestamp((long) v);
        }
        return Date.class.isAssignableFrom(valueClass) ? (Object) new java.sql.Date((long) v) : (Object) (float) v;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public String getDisplayValue() {
        return value == null ? "" : value.toString();
    }
}
