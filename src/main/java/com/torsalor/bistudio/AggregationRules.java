package com.torsalor.bistudio;

import org.apache.commons.lang.math.NumberUtils;
import java.awt.Component;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldUtils;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers of the BI model: how enum constants and values are written to and read from
 * workbook XML, and how values are shown; an instance is a field's level of detail.
 */
public final class AggregationRules {
    private final int aggregationType;
    private final List<DataField> fields;

    /** The level of detail of a field: its values aggregated (a PivotField summary) over the fields. */
    public AggregationRules(int aggregationType, List<DataField> fields) {
        this.aggregationType = aggregationType;
        this.fields = new ArrayList<DataField>(fields);
    }

    public int getAggregationType() {
        return aggregationType;
    }

    public List<DataField> getFields() {
        return fields;
    }

    /** The value as workbook XML writes it, through its type's converter. */
    public static String toString(Object value, Class<?> type) {
        return ObjectConverterManager.toString(value, type);
    }

    /** The value of the type that toString wrote as the text. */
    public static Object fromString(String text, Class<?> type) {
        return ObjectConverterManager.fromString(text, type);
    }

    /**
     * The constant's name, as written in workbook XML; null stays null.
     */
    public static String toBindingString(Enum<?> value) {
        return value == null ? null : value.name();
    }

    /**
     * The constant of the type with the name written by toBindingString; null or an unknown name
     * gives null.
     */
    public static <E extends Enum<E>> E fromBindingString(Class<E> type, String value) {
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(value)) {
                return constant;
            }
        }
        return null;
    }

    public static String toData(Enum<?> value) {
        return toBindingString(value);
    }

    public static <E extends Enum<E>> E fromData(Class<E> type, String value) {
        return fromBindingString(type, value);
    }

    public static String toName(Enum<?> value) {
        return toBindingString(value);
    }

    public static <E extends Enum<E>> E toEnum(Class<E> type, String value) {
        return fromBindingString(type, value);
    }

    public static <E extends Enum<E>> E toEnumOrDefault(Class<E> type, String value, E defaultValue) {
        E constant = fromBindingString(type, value);
        return constant == null ? defaultValue : constant;
    }

    public static String enumName(Enum<?> value) {
        return toBindingString(value);
    }

    public static String enumToString(Enum<?> value) {
        return toBindingString(value);
    }

    public static <E extends Enum<E>> E findEnum(Class<E> type, String value) {
        return fromBindingString(type, value);
    }

    public static <E extends Enum<E>> E enumFromString(Class<E> type, String value) {
        return fromBindingString(type, value);
    }

    public static <E extends Enum<E>> E parseEnum(Class<E> type, String value) {
        return fromBindingString(type, value);
    }

    public static <E extends Enum<E>> E parseEnum(Class<E> type, String value, E defaultValue) {
        return toEnumOrDefault(type, value, defaultValue);
    }

    /** Aggregation 24 (an aggregate calculation) orders only by fields outside the model. */
    public static boolean requiresUnresolvedField(int aggregation) {
        return aggregation == FieldUtils.AGGREGATE_CALCULATION;
    }

    /** True for a number that is neither NaN nor infinite. */
    public static boolean isDefinedValue(Number value) {
        return value != null && !Double.isNaN(value.doubleValue()) && !Double.isInfinite(value.doubleValue());
    }

    /** The value as text: through the context's Format when it has one, else the value's converter. */
    public static String format(Object value, Class<?> type, ConverterContext context) {
        Object format = context == null ? null : context.getUserObject();
        return format instanceof Format ? ((Format) format).format(value) : ObjectConverterManager.toString(value, type, context);
    }

    /** A number with that many decimals, unless the context has its own Format; else as format above. */
    public static String format(Object value, Class<?> type, ConverterContext context, int decimals) {
        if (!(value instanceof Number) || context != null && context.getUserObject() instanceof Format) {
            return format(value, type, context);
        }
        NumberFormat number = NumberFormat.getNumberInstance();
        number.setMinimumFractionDigits(decimals);
        number.setMaximumFractionDigits(decimals);
        return number.format(value);
    }

    public static String convertValue(Object value, Class<?> type, ConverterContext context) {
        return format(value, type, context);
    }

    /** Whether the filter of the host may change now; these hosts ask nothing first. */
    public static boolean confirm(Component parent, ChartHost host) {
        return true;
    }

    public static boolean check(Component parent, ChartHost host) {
        return confirm(parent, host);
    }

    public static boolean isNumeric(String text) {
        return NumberUtils.isNumber(text);
    }

    /** The number the text writes; null when it writes none. */
    public static Number parseNumber(String text) {
        try {
            return NumberUtils.createNumber(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
