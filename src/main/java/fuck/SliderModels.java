package fuck;

import com.torsalor.bistudio.model.field.parameter.ValueRange;

/** Slider models of parameter ranges. */
public final class SliderModels {
    private SliderModels() {
    }

    /**
     * The slider model of a numeric range; an open end or step is 0 (a minimum), the minimum (a
     * maximum) or 1 (a step). A range of Integers gives Integers.
     */
    public static SliderModel create(ValueRange range) {
        double minimum = number(range.getMinimum(), 0);
        double maximum = number(range.getMaximum(), minimum);
        double step = number(range.getStep(), 1);
        boolean integer = range.getMinimum() instanceof Integer || range.getMaximum() instanceof Integer;
        return new SliderModel(minimum, maximum, step, integer);
    }

    private static double number(Object value, double open) {
        return value instanceof Number ? ((Number) value).doubleValue() : open;
    }
}
