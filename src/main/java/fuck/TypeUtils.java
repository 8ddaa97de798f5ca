package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;

/**
 * Kinds of parameter types.
 */
public class TypeUtils {
    protected TypeUtils() {
    }

    /** Text, truth values and whole numbers are distinct members; other types lie on an axis. */
    public static boolean isDiscrete(ParameterDataType type) {
        return type == ParameterDataType.String || type == ParameterDataType.Boolean || type == ParameterDataType.Integer;
    }

    public static boolean isDateType(ParameterDataType type) {
        return type == ParameterDataType.Date || type == ParameterDataType.DateTime;
    }

    /** The object as the type, or null when it is not one. */
    public static <T> T cast(Object object, Class<T> type) {
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
