package fuck;

import com.jidesoft.range.IntegerRange;
import com.jidesoft.range.Range;

/**
 * A parameter range as slider positions: position 0 is the minimum and each position one step
 * further, up to the last step within the maximum.
 */
public class SliderModel {
    private final double minimum;
    private final double maximum;
    private final double step;
    private final boolean integer;
    private final int positions;
    private Object value;

    public SliderModel(double minimum, double maximum, double step, boolean integer) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.step = step > 0 ? step : 1;
        this.integer = integer;
        this.positions = maximum > minimum ? (int) Math.floor((maximum - minimum) / this.step + 1e-9) : 0;
    }

    /** The slider positions, 0 to the last. */
    public Range<Integer> getRange() {
        return new IntegerRange(0, positions);
    }

    /** The position of the value, the nearest step within the range. */
    public Range<Integer> getCurrentRange() {
        double v = value instanceof Number ? ((Number) value).doubleValue() : minimum;
        int position = (int) Math.round((Math.max(minimum, Math.min(maximum, v)) - minimum) / step);
        position = Math.min(position, positions);
        return new IntegerRange(position, position);
    }

    public double getDistance() {
        return maximum - minimum;
    }

    /** The value at the slider position: an Integer for an integer range, a Float otherwise. */
    public Object getValue(int position) {
        double v = minimum + position * step;
        return integer ? (Object) (int) Math.round(v) : (Object) (float) v;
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
