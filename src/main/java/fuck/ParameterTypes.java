package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

/** Kinds of parameter data types. */
public final class ParameterTypes {
    private ParameterTypes() {
    }

    public static boolean isDateType(ParameterDataType type) {
        return TypeUtils.isDateType(type);
    }

    public static boolean isNumericType(ParameterDataType type) {
        return type == ParameterDataType.Integer || type == ParameterDataType.Float;
    }

    public static boolean hasTime(ParameterDataType type) {
        return type == ParameterDataType.DateTime;
    }

    /** The date as a value of the date type: a java.sql.Date or, with time, a Timestamp; null stays null. */
    public static Object toValue(ParameterDataType type, java.util.Date date) {
        if (date == null) {
            return null;
        }
        return hasTime(type) ? new java.sql.Timestamp(date.getTime()) : new java.sql.Date(date.getTime());
    }
}
