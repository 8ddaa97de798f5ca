package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.BIColors;
import com.torsalor.bistudio.databindings.BIColorSpecData;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldSettings;

import java.awt.Color;
import java.util.Date;

/**
 * The colour theme of a continuous measure: values from the minimum to the maximum take colours
 * from the start colour to the end colour (from a pale tint of the start colour when there is no
 * end colour), the other way round when reversed, in even steps when stepped. The range ends are
 * numbers or dates.
 */
public class ColorSpec {
    private Color startColor;
    private Color endColor;
    private Object minValue;
    private Object maxValue;
    private boolean reversed;
    private boolean inverted;
    private boolean autoColor = true;
    private boolean userDefined;
    private boolean stepped;
    private int steps = 5;

    public ColorSpec(Color startColor, Color endColor) {
        this.startColor = startColor != null ? startColor : BIColors.DEFAULT_COLOR;
        this.endColor = endColor;
    }

    /** A copy of the other spec. */
    public ColorSpec(ColorSpec other) {
        this(other.startColor, other.endColor);
        minValue = other.minValue;
        maxValue = other.maxValue;
        reversed = other.reversed;
        inverted = other.inverted;
        autoColor = other.autoColor;
        userDefined = other.userDefined;
        stepped = other.stepped;
        steps = other.steps;
    }

    /** A spec from the colours; a null start colour is the default mark colour. */
    public static ColorSpec create(Color startColor, Color endColor) {
        return new ColorSpec(startColor, endColor);
    }

    public static ColorSpec createDefault() {
        return create(null, null);
    }

    /** The spec a field's colour legend starts with: the field's own colour, its values' range. */
    public static ColorSpec forField(ChartHost host, DataField field) {
        FieldSettings own = field == null ? null : field.getSettings();
        ColorSpec spec = create(own != null ? own._color : null, null);
        spec.applyTo(host, field);
        return spec;
    }

    /** Takes the range of the field's values on the chart as the spec's range. */
    public void applyTo(ChartHost host, DataField field) {
        Object[] range = rangeOf(host.getValues(field, true));
        minValue = range[0];
        maxValue = range[1];
    }

    /** The smallest and the largest of the number or date values; nulls when there is none. */
    static Object[] rangeOf(Object[] values) {
        Object[] range = new Object[2];
        for (Object value : values == null ? new Object[0] : values) {
            if (value instanceof Number || value instanceof Date) {
                if (range[0] == null || toDouble(value) < toDouble(range[0])) {
                    range[0] = value;
                }
                if (range[1] == null || toDouble(value) > toDouble(range[1])) {
                    range[1] = value;
                }
            }
        }
        return range;
    }

    /** A horizon chart shades bands of one hue: a spec without an end colour. */
    public boolean supportsHorizon() {
        return endColor == null;
    }

    public Color getStartColor() {
        return startColor;
    }

    /** Sets the start colour as the user's choice, so the spec is no longer automatic. */
    public void setStartColor(Color startColor) {
        this.startColor = startColor;
        userDefined = true;
        autoColor = false;
    }

    public Color getEndColor() {
        return endColor;
    }

    public Object getMinValue() {
        return minValue;
    }

    public void setMinValue(Object minValue) {
        this.minValue = minValue;
    }

    public Object getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Object maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /** Whether the colours follow the chart's palette rather than the user's choice. */
    public boolean isAutomatic() {
        return autoColor;
    }

    public void setAutoColor(boolean autoColor) {
        this.autoColor = autoColor;
    }

    public boolean isUserDefined() {
        return userDefined;
    }

    public boolean isStepped() {
        return stepped;
    }

    public void setStepped(boolean stepped) {
        this.stepped = stepped;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    /** The colour of the value within the range; the start colour when there is no range. */
    public Color getColorFor(Number value) {
        if (value == null || minValue == null || maxValue == null || toDouble(maxValue) <= toDouble(minValue)) {
            return startColor;
        }
        double min = toDouble(minValue);
        double max = toDouble(maxValue);
        double ratio = (Math.max(min, Math.min(max, value.doubleValue())) - min) / (max - min);
        if (stepped && steps > 1) {
            ratio = Math.min(steps - 1, Math.floor(ratio * steps)) / (steps - 1);
        }
        if (reversed) {
            ratio = 1 - ratio;
        }
        Color from = endColor != null ? startColor : tint(startColor);
        Color to = endColor != null ? endColor : startColor;
        return new Color(mix(from.getRed(), to.getRed(), ratio), mix(from.getGreen(), to.getGreen(), ratio),
                mix(from.getBlue(), to.getBlue(), ratio), mix(from.getAlpha(), to.getAlpha(), ratio));
    }

    static double toDouble(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
    }

    private static Color tint(Color color) {
        return new Color(mix(color.getRed(), 255, 0.85), mix(color.getGreen(), 255, 0.85),
                mix(color.getBlue(), 255, 0.85), color.getAlpha());
    }

    private static int mix(int from, int to, double ratio) {
        return (int) Math.round(from + (to - from) * ratio);
    }

    public BIColorSpecData toBindingData() {
        BIColorSpecData data = new BIColorSpecData();
        data.startColor = startColor.getRGB();
        return data;
    }

    public static ColorSpec fromBindingData(BIColorSpecData data) {
        ColorSpec spec = createDefault();
        if (data.startColor != null) {
            spec.setStartColor(new Color(data.startColor, true));
        }
        return spec;
    }
}
