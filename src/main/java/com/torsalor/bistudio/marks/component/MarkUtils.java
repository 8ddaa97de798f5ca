package com.torsalor.bistudio.marks.component;

import com.torsalor.bistudio.marks.MarkSizeTheme;
import com.torsalor.bistudio.model.DataField;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/** Helpers of the mark size editors. */
final class MarkUtils {
    private static final int INTERVALS = 5;

    private MarkUtils() {
    }

    static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether only the largest size is set, sizes growing from zero. */
    static boolean isMaxOnly(RangeModel model) {
        return model.getSizeVariation() == SizeVariation.FROM_ZERO;
    }

    /** Whether the field's values are whole numbers. */
    static boolean isIntegerValued(DataField field) {
        Class<?> type = field.getValueClass();
        return type == Integer.class || type == Long.class || type == Short.class || type == Byte.class || type == BigInteger.class;
    }

    /** The type of the field's values on a legend: dates, whole numbers or numbers. */
    static Class<?> getValueType(DataField field) {
        return field.isDate() ? Date.class : isIntegerValued(field) ? Long.class : Double.class;
    }

    static double toDouble(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    /** Even steps from the smallest to the largest value, whole for whole numbers and dates. */
    static List<Double> computeIntervals(Object min, Object max, Class<?> type) {
        List<Double> intervals = new ArrayList<Double>();
        if (min == null || max == null) {
            return intervals;
        }
        double low = toDouble(min);
        double high = toDouble(max);
        int count = high == low ? 1 : INTERVALS;
        for (int i = 0; i < count; i++) {
            double value = count == 1 ? low : low + (high - low) * i / (count - 1);
            intervals.add(type == Double.class ? value : Math.rint(value));
        }
        return intervals;
    }

    /** The editor's model of a size theme. */
    static SizeRangeModel createSizeDefinition(MarkSizeTheme theme) {
        SizeRangeModel model = new SizeRangeModel();
        model.setSizeVariation(theme.isFromZero() ? SizeVariation.FROM_ZERO : SizeVariation.BY_RANGE);
        model.setReverseEnabled(!theme.isFromZero());
        model.setReversed(theme.isReversed());
        model.setStartEnabled(theme.hasMinFlag());
        model.setEndEnabled(theme.hasMaxFlag());
        model.setMinValue(theme.getMinValue());
        model.setMaxValue(theme.getMaxValue());
        model.setIntervals(theme.getIntervals());
        model.setMinRange(theme.getStartSize());
        model.setMaxRange(theme.getEndSize());
        return model;
    }

    /** The size theme the editor's model stands for. */
    static MarkSizeTheme toSizeTheme(SizeRangeModel model) {
        MarkSizeTheme theme = new MarkSizeTheme();
        theme.setRange(toDouble(model.getMinValue()), toDouble(model.getMaxValue()));
        theme.setMinFlag(model.isStartEnabled());
        theme.setMaxFlag(model.isEndEnabled());
        theme.setFromZero(isMaxOnly(model));
        theme.setReversed(Boolean.TRUE.equals(model.getReversed()));
        theme.setStartSize(model.getMinRange());
        theme.setEndSize(model.getMaxRange());
        return theme;
    }
}
