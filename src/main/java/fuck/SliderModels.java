package fuck;

import com.torsalor.bistudio.model.field.parameter.ValueRange;

import java.util.Date;

/** Slider models of parameter ranges. */
public final class SliderModels {
    private SliderModels() {
    }

    /**
     * The slider model of a range of numbers or dates; an open end or step is 0 (a minimum), the
     * minimum (a maximum) or 1 (a step, a day for dates). A range of Integers gives Integers, one of
     * dates dates of its class.
     */
    public static SliderModel create(ValueRange range) {
        Object sample = range.getMinimum() != null ? range.getMinimum() : range.getMaximum();
        double minimum = number(range.getMinimum(), 0);
        double maximum = number(range.getMaximum(), minimum);
        double step = number(range.getStep(), 1) * (sample instanceof Date ? DAY : 1);
        return new SliderModel(minimum, maximum, step, sample == null ? Float.class : sample.getClass());
    }

    private static final double DAY = 24 * 60 * 60 * 1000;

    private static double number(Object value, double open) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        return value instanceof Number ? ((Number) value).doubleValue() : open;
    }
}
