package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.BIColors;
import com.torsalor.bistudio.ColorMixer;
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
 * numbers or dates. The middle value (0 for a range across zero, else the centre) splits the
 * steps into those below and above it; the user's own bounds, where set, replace the data's.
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
    private Object userMin;
    private Object userMax;
    private boolean centeredOnMid;
    private boolean aligned;
    private boolean rangeColorsEnabled;
    private double lowerSteps;
    private double upperSteps;
    private double stepSize;
    private Color[] stepColors;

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
        centeredOnMid = other.centeredOnMid;
        rangeColorsEnabled = other.rangeColorsEnabled;
        aligned = other.aligned;
        stepSize = other.stepSize;
        lowerSteps = other.lowerSteps;
        upperSteps = other.upperSteps;
        copyFrom(other);
    }

    /** Takes the range of the other spec: its ends and the user's bounds. */
    public void copyFrom(ColorSpec other) {
        minValue = other.minValue;
        maxValue = other.maxValue;
        userMin = other.userMin;
        userMax = other.userMax;
        reversed = other.reversed;
    }

    /** A spec from the colours; a null start colour is the default mark colour. */
    public static ColorSpec create(Color startColor, Color endColor) {
        return new ColorSpec(startColor, endColor);
    }

    public static ColorSpec createDefault() {
        return create(null, null);
    }

    /** The spec of the field with no choice of the user's: its colour, its values' range. */
    public static ColorSpec createDefault(ChartHost host, DataField field) {
        return forField(host, field);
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
        stepColors = null;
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
        stepColors = null;
    }

    public void setSteps(int steps) {
        this.steps = steps;
        stepColors = null;
    }

    /** The colour of the lowest value; the start colour. */
    public Color getLowColor() {
        return startColor;
    }

    /** The colour of the highest value: the end colour, null for a spec of one hue. */
    public Color getHighColor() {
        return endColor;
    }

    /** A spec of one hue runs from a pale tint up to its start colour. */
    public boolean usesStartColor() {
        return endColor == null;
    }

    /** The value the colours turn at: 0 for a range across zero, else the range's centre. */
    public Object getMidValue() {
        if (minValue == null || maxValue == null) {
            return null;
        }
        double min = toDouble(minValue);
        double max = toDouble(maxValue);
        double mid = min < 0 && max > 0 ? 0 : (min + max) / 2;
        return minValue instanceof Date ? new Date((long) mid) : (Object) Double.valueOf(mid);
    }

    public boolean isCenteredOnMid() {
        return centeredOnMid;
    }

    public void setCenteredOnMid(boolean centeredOnMid) {
        this.centeredOnMid = centeredOnMid;
    }

    /** Whether the ends were moved so that the middle value falls on a step's edge. */
    public void setAligned(boolean aligned) {
        this.aligned = aligned;
    }

    /** Whether the user set a bound of the range. */
    public boolean isUserRange() {
        return hasUserMin() || hasUserMax();
    }

    public boolean hasUserMin() {
        return userMin != null;
    }

    public boolean hasUserMax() {
        return userMax != null;
    }

    public Object getUserMin() {
        return userMin;
    }

    public Object getUserMax() {
        return userMax;
    }

    /** Whether the legend marks its ends with the low and high colours. */
    public boolean isRangeColorsEnabled() {
        return rangeColorsEnabled;
    }

    public void setRangeColorsEnabled(boolean rangeColorsEnabled) {
        this.rangeColorsEnabled = rangeColorsEnabled;
    }

    /** The colours are the user's choice and stay as they are. */
    public boolean isRangeColorsLocked() {
        return userDefined;
    }

    public double getLowerSteps() {
        return lowerSteps;
    }

    public void setLowerSteps(double lowerSteps) {
        this.lowerSteps = lowerSteps;
    }

    public double getUpperSteps() {
        return upperSteps;
    }

    public void setUpperSteps(double upperSteps) {
        this.upperSteps = upperSteps;
    }

    public double getStepSize() {
        return stepSize;
    }

    public void setStepSize(double stepSize) {
        this.stepSize = stepSize;
    }

    /** The number of steps between the legend's labels; -1 when only the two ends are labelled. */
    public int getLabelStepCount() {
        return stepped && steps > 0 ? steps : -1;
    }

    /** A changed user bound makes the steps follow the range again. */
    public void updateRange() {
        aligned = false;
        refresh();
    }

    /**
     * Brings the derived values in line with the range: the step size (unless the ends were
     * aligned on the middle value) and the colours of the steps.
     */
    public void refresh() {
        if (!aligned && stepped && steps > 0 && minValue != null && maxValue != null) {
            stepSize = (toDouble(maxValue) - toDouble(minValue)) / steps;
        }
        stepColors = null;
        if (stepped && steps > 1) {
            stepColors = new Color[steps];
            for (int i = 0; i < steps; i++) {
                stepColors[i] = colorAt((double) i / (steps - 1));
            }
        }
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
            if (stepColors == null) {
                refresh();
            }
            int step = (int) Math.min(steps - 1, Math.floor(ratio * steps));
            return stepColors[reversed ? steps - 1 - step : step];
        }
        return colorAt(reversed ? 1 - ratio : ratio);
    }

    private Color colorAt(double ratio) {
        Color from = endColor != null ? startColor : ColorMixer.shade(startColor);
        Color to = endColor != null ? endColor : startColor;
        return ColorMixer.mix(to, from, (float) ratio);
    }

    static double toDouble(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : ((Number) value).doubleValue();
    }

    public BIColorSpecData toBindingData() {
        BIColorSpecData data = new BIColorSpecData();
        data.startColor = startColor.getRGB();
        data.endColor = endColor == null ? null : endColor.getRGB();
        data.stepped = stepped;
        data.steps = steps;
        data.reversed = reversed;
        data.automatic = autoColor;
        data.userDefined = userDefined;
        return data;
    }

    /** The spec again; one saved with its start colour alone reads as the user's colour. */
    public static ColorSpec fromBindingData(BIColorSpecData data) {
        ColorSpec spec = createDefault();
        if (data.startColor != null) {
            spec.setStartColor(new Color(data.startColor, true));
        }
        spec.endColor = data.endColor == null ? null : new Color(data.endColor, true);
        spec.stepped = Boolean.TRUE.equals(data.stepped);
        spec.steps = data.steps == null ? spec.steps : data.steps;
        spec.reversed = Boolean.TRUE.equals(data.reversed);
        if (data.automatic != null) {
            spec.autoColor = data.automatic;
            spec.userDefined = Boolean.TRUE.equals(data.userDefined);
        }
        return spec;
    }
}
