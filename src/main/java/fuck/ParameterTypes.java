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
}
