package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;

import java.util.List;
import java.util.Objects;

/**
 * The size range of a mark: how sizes vary, the values at the start and end of the legend, the
 * legend's intervals and the smallest and largest size (as fractions of the largest mark).
 */
public abstract class RangeModel implements ValueRange {
    public abstract SizeVariation getSizeVariation();

    public abstract List<Double> getIntervals();

    public abstract Boolean getReversed();

    public abstract Object getMinValue();

    public abstract Object getMaxValue();

    public abstract Boolean isReverseEnabled();

    public abstract Boolean isStartEnabled();

    public abstract Boolean isEndEnabled();

    public abstract Float getMinRange();

    public abstract Float getMaxRange();

    public abstract void setSizeVariation(SizeVariation variation);

    public abstract void setReversed(Boolean reversed);

    public abstract void setMinValue(Object value);

    public abstract void setMaxValue(Object value);

    public abstract void setReverseEnabled(boolean enabled);

    public abstract void setStartEnabled(boolean enabled);

    public abstract void setEndEnabled(boolean enabled);

    public abstract void setMinRange(Float range);

    public abstract void setMaxRange(Float range);

    public abstract void setIntervals(List<Double> intervals);

    public abstract RangeModel copy();

    /** Whether every setting of the other model equals this one's. */
    public final boolean isEqualTo(RangeModel other) {
        return other != null && getSizeVariation() == other.getSizeVariation()
                && Objects.equals(getReversed(), other.getReversed())
                && Objects.equals(isReverseEnabled(), other.isReverseEnabled())
                && Objects.equals(isStartEnabled(), other.isStartEnabled())
                && Objects.equals(isEndEnabled(), other.isEndEnabled())
                && Objects.equals(getMinValue(), other.getMinValue())
                && Objects.equals(getMaxValue(), other.getMaxValue())
                && Objects.equals(getIntervals(), other.getIntervals())
                && Objects.equals(getMinRange(), other.getMinRange())
                && Objects.equals(getMaxRange(), other.getMaxRange());
    }

    public final boolean isSameAs(ValueRange other) {
        return other instanceof RangeModel && isEqualTo((RangeModel) other);
    }

    /** The legend's intervals follow the values the range now runs between. */
    public final void recompute(ChartHost host, DataField field) {
        setIntervals(MarkUtils.computeIntervals(getMinValue(), getMaxValue(), MarkUtils.getValueType(field)));
    }

    /**
     * The size of a mark of the value, between the smallest and the largest size (no larger than
     * the reference size): from zero up to the largest value, or over the range, reversed or not.
     */
    public final float computeSize(Double value, Float minRange, Float maxRange, float referenceSize) {
        float low = minRange != null ? minRange : 0.3f;
        float high = Math.min(maxRange != null ? maxRange : referenceSize, referenceSize);
        double min = MarkUtils.toDouble(getMinValue());
        double max = MarkUtils.toDouble(getMaxValue());
        double ratio;
        if (MarkUtils.isMaxOnly(this)) {
            double extent = Math.max(Math.abs(min), Math.abs(max));
            ratio = extent == 0 ? 1 : Math.abs(value) / extent;
            return (float) (high * Math.min(1, ratio));
        }
        ratio = max == min ? 1 : (value - min) / (max - min);
        ratio = Math.max(0, Math.min(1, Boolean.TRUE.equals(getReversed()) ? 1 - ratio : ratio));
        return (float) (low + (high - low) * ratio);
    }
}
