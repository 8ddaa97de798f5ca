package fuck;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.field.parameter.AllowableValueType;
import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import com.torsalor.bistudio.model.field.parameter.RangeSettings;
import com.torsalor.bistudio.model.field.parameter.ValueRange;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the parameter dialog reads from the field it edits (a new parameter: none), and the
 * conversions of values between parameter data types.
 */
final class FieldSupport {
    private FieldSupport() {
    }

    private static ParameterField2 parameter(DataField field) {
        return field instanceof ParameterField2 ? (ParameterField2) field : null;
    }

    /** A parameter's own type, another field's by its values; Float for a new parameter. */
    static ParameterDataType getDataType(DataField field) {
        if (parameter(field) != null) {
            return parameter(field).getDataType();
        }
        return field == null ? ParameterDataType.Float : dataTypeForClass(field.getValueClass());
    }

    static AllowableValueType getAllowableValueType(DataField field, ParameterDataType dataType) {
        return parameter(field) != null ? parameter(field).getAllowableValueType() : AllowableValueType.All;
    }

    static List<ParameterValue> getListValues(DataField field, ParameterDataType dataType) {
        List<ParameterValue> values = new ArrayList<ParameterValue>();
        if (parameter(field) != null && parameter(field).getValueList() != null) {
            for (Object value : parameter(field).getValueList()) {
                values.add(new ParameterValue(dataType, value));
            }
        }
        return values;
    }

    /** A parameter's current value; for a new one the first listed value, else the type's default. */
    static ParameterValue getCurrentValue(DataField field, ValueList listValues) {
        if (parameter(field) != null) {
            return new ParameterValue(listValues.getDataType(), parameter(field).getCurrentValue());
        }
        return listValues.getValues().isEmpty() ? convertValue(null, listValues.getDataType()) : listValues.getValues().get(0);
    }

    /** A parameter's range; open at both ends when it has none. */
    static RangeSettings getRangeSettings(DataField field, ValueList listValues) {
        ValueRange range = parameter(field) == null ? null : parameter(field).getValueRange();
        return range == null ? new RangeSettings(listValues.getDataType(), null, null, null)
            : new RangeSettings(listValues.getDataType(), range.getMinimum(), range.getMaximum(), range.getStep());
    }

    /** The tooltip editor, holding the field's tooltip when it has one. */
    static RichTextPanel createTooltipEditor(DataField field) {
        return new RichTextPanel(parameter(field) == null ? null : parameter(field).getTooltip());
    }

    static boolean isNumeric(ParameterDataType type) {
        return ParameterTypes.isNumericType(type);
    }

    /** The parameter type of values of the class: String for any class with no type of its own. */
    static ParameterDataType dataTypeForClass(Class<?> valueClass) {
        for (ParameterDataType type : ParameterDataType.values()) {
            if (type.getValueClass() == valueClass) {
                return type;
            }
        }
        if (valueClass != null && Number.class.isAssignableFrom(valueClass)) {
            return ParameterDataType.Float;
        }
        return valueClass != null && Date.class.isAssignableFrom(valueClass) ? ParameterDataType.DateTime : ParameterDataType.String;
    }

    /** Whether the values stay what they are: the same type, number to number or date to date. */
    static boolean isFormatChangeOnly(ParameterDataType from, ParameterDataType to) {
        return from == to || isNumeric(from) && isNumeric(to) || ParameterTypes.isDateType(from) && ParameterTypes.isDateType(to);
    }

    static boolean supportsRange(ParameterDataType type) {
        return isNumeric(type) || ParameterTypes.isDateType(type);
    }

    /** The value as one of the type; what doesn't convert (or none) gives the type's default. */
    static ParameterValue convertValue(ParameterValue value, ParameterDataType type) {
        Object converted = value == null ? null : convert(value.getValue(), type);
        return new ParameterValue(type, converted != null ? converted : defaultValue(type));
    }

    private static Object defaultValue(ParameterDataType type) {
        switch (type) {
        case Float:
            return BigDecimal.ONE;
        case Integer:
            return 1;
        case Boolean:
            return Boolean.TRUE;
        case Date:
        case DateTime:
            return ParameterTypes.toValue(type, new Date());
        default:
            return "";
        }
    }

    /** The value as one of the type, or null when it has none. */
    private static Object convert(Object value, ParameterDataType type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date && ParameterTypes.isDateType(type)) {
            return ParameterTypes.toValue(type, (Date) value);
        }
        if (value instanceof Number && isNumeric(type)) {
            Number n = (Number) value;
            if (type == ParameterDataType.Integer) {
                long r = Math.round(n.doubleValue());
                return r < Integer.MIN_VALUE || r > Integer.MAX_VALUE ? null : (Object) (int) r;
            }
            return new BigDecimal(n.toString());
        }
        try {
            return type.parse(value.toString());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The listed values in the current value's type; those that don't convert are left out. */
    static ValueList convertValues(ValueList values, ParameterValue current) {
        List<ParameterValue> converted = new ArrayList<ParameterValue>();
        for (ParameterValue value : values.getValues()) {
            Object v = convert(value.getValue(), current.getDataType());
            if (v != null) {
                converted.add(new ParameterValue(current.getDataType(), v));
            }
        }
        return new ValueList(current.getDataType(), converted);
    }

    /** The range in the current value's type; an end or step that doesn't convert is open. */
    static RangeSettings convertRange(RangeSettings range, ParameterValue current) {
        ParameterDataType type = current.getDataType();
        return new RangeSettings(type, convert(range.getMinimum(), type), convert(range.getMaximum(), type), convert(range.getStep(), type));
    }

    /** The parameter of the (new) data type takes the type's default format. */
    static void updateDataType(StudioWindow window, ParameterField2 parameter, ParameterDataType type) {
        parameter.applyDefaultFormat();
    }
}
