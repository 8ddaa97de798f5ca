package com.torsalor.bistudio.marks;

import com.torsalor.bistudio.databindings.BISizeThemeData;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.util.ArrayList;
import java.util.List;

/**
 * The size theme of a continuous measure: values from the minimum to the maximum of its range
 * take mark sizes from the start to the end multiplier of a base size, on a linear or a
 * logarithmic scale, or from zero up to the largest value, the other way round when reversed. A
 * graduated theme shows the range as even intervals, otherwise by its two ends. The min and max
 * flags mark ends the user fixed.
 */
public class MarkSizeTheme {
    private static final int INTERVALS = 5;

    private double minValue;
    private double maxValue;
    private float startSize = 1f;
    private float endSize = 4f;
    private boolean graduated = true;
    private boolean logarithmic;
    private boolean minFlag;
    private boolean maxFlag;
    private boolean fromZero;
    private boolean reversed;

    public MarkSizeTheme() {
    }

    /** A copy of the other theme. */
    public MarkSizeTheme(MarkSizeTheme other) {
        minValue = other.minValue;
        maxValue = other.maxValue;
        startSize = other.startSize;
        endSize = other.endSize;
        graduated = other.graduated;
        logarithmic = other.logarithmic;
        minFlag = other.minFlag;
        maxFlag = other.maxFlag;
        fromZero = other.fromZero;
        reversed = other.reversed;
    }

    /** A graduated theme over the range of the field's values on the chart. */
    public static MarkSizeTheme create(ChartHost host, DataField field) {
        MarkSizeTheme theme = new MarkSizeTheme();
        theme.bind(host, field);
        return theme;
    }

    /** The theme a field's sizes have before the user edits them: the chart's smallest and largest sizes. */
    public static MarkSizeTheme getDefaultSize(ChartHost host, DataField field) {
        MarkSizeTheme theme = create(host, field);
        theme.startSize = host.getSettings().getMinSizeMultiplier();
        theme.endSize = host.getSettings().getMaxSizeMultiplier();
        return theme;
    }

    /** Takes the range of the field's values on the chart, but for the ends the user fixed. */
    public void bind(ChartHost host, DataField field) {
        Object[] range = ColorSpec.rangeOf(host.getValues(field, true));
        if (!minFlag) {
            minValue = range[0] == null ? 0 : ColorSpec.toDouble(range[0]);
        }
        if (!maxFlag) {
            maxValue = range[1] == null ? 0 : ColorSpec.toDouble(range[1]);
        }
    }

    public void setRange(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public boolean hasMinFlag() {
        return minFlag;
    }

    public boolean hasMaxFlag() {
        return maxFlag;
    }

    public boolean isFromZero() {
        return fromZero;
    }

    public void setFromZero(boolean fromZero) {
        this.fromZero = fromZero;
    }

    public boolean isReversed() {
        return reversed;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public float getStartSize() {
        return startSize;
    }

    public void setStartSize(float startSize) {
        this.startSize = startSize;
    }

    public float getEndSize() {
        return endSize;
    }

    public void setEndSize(float endSize) {
        this.endSize = endSize;
    }

    public void setGraduated(boolean graduated) {
        this.graduated = graduated;
    }

    public void setLogarithmic(boolean logarithmic) {
        this.logarithmic = logarithmic;
    }

    public void setMinFlag(boolean minFlag) {
        this.minFlag = minFlag;
    }

    public void setMaxFlag(boolean maxFlag) {
        this.maxFlag = maxFlag;
    }

    /** The values the legend shows: even steps over the range, or its two ends. */
    public List<Double> getIntervals() {
        List<Double> intervals = new ArrayList<Double>();
        int count = graduated && maxValue > minValue ? INTERVALS : (maxValue > minValue ? 2 : 1);
        for (int i = 0; i < count; i++) {
            intervals.add(count == 1 ? minValue : minValue + (maxValue - minValue) * i / (count - 1));
        }
        return intervals;
    }

    /** The mark size of the value: baseScale times the multiplier its place in the range gives. */
    public Float getSize(Object value, float baseScale, float startSize, float endSize) {
        double ratio = 0;
        double low = fromZero ? 0 : minValue;
        if (value instanceof Number && maxValue > low) {
            double v = Math.max(low, Math.min(maxValue, ((Number) value).doubleValue()));
            ratio = logarithmic && low > 0
                ? Math.log(v / low) / Math.log(maxValue / low)
                : (v - low) / (maxValue - low);
            ratio = reversed ? 1 - ratio : ratio;
        }
        return Float.valueOf((float) (baseScale * (startSize + (endSize - startSize) * ratio)));
    }

    /** The scale settings, and the range ends the user fixed. */
    public BISizeThemeData toBindingData() {
        BISizeThemeData data = new BISizeThemeData();
        data.graduated = graduated;
        data.logarithmic = logarithmic;
        data.startSize = startSize;
        data.endSize = endSize;
        data.fromZero = fromZero;
        data.reversed = reversed;
        data.minValue = minFlag ? Double.valueOf(minValue) : null;
        data.maxValue = maxFlag ? Double.valueOf(maxValue) : null;
        return data;
    }

    /** The theme saved, or a default theme without data. */
    public static MarkSizeTheme fromBindingData(BISizeThemeData data) {
        MarkSizeTheme theme = new MarkSizeTheme();
        if (data != null) {
            theme.graduated = data.graduated;
            theme.logarithmic = data.logarithmic;
            theme.startSize = data.startSize;
            theme.endSize = data.endSize;
            theme.fromZero = data.fromZero;
            theme.reversed = data.reversed;
            if (data.minValue != null) {
                theme.minValue = data.minValue;
                theme.minFlag = true;
            }
            if (data.maxValue != null) {
                theme.maxValue = data.maxValue;
                theme.maxFlag = true;
            }
        }
        return theme;
    }
}
