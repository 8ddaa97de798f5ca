package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterDataType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

/**
 * Helpers of a worksheet's parameters: comparing their types and naming their decks.
 */
public final class ParameterUtils {
    private ParameterUtils() {
    }

    public static boolean sameType(ParameterDataType a, ParameterDataType b) {
        return a == b;
    }

    /** The id of the parameter's deck on the worksheet, like the legend keys ("Parameter: Rate"). */
    public static String getDeckId(ParameterField2 parameter) {
        return "Parameter: " + parameter.getName();
    }
}
