/*
 * Converts a running item's compare-to type to a display name and back: toString looks the name up
 * in Translations, passing the NAMES entry at the type's ordinal, and fromString finds the type
 * whose toString equals the text.
 */
package fuck;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;

/** Turns what a running item compares to into its name and back. */
final class PivotConverterContext implements ObjectConverter {
    static final ConverterContext CONTEXT = new ConverterContext("CompareTo");
    /**
     * Indexed by ordinal, so the order must follow RunningTotalValueType's constants.
     */
    private static final String[] NAMES = {"(Base Item)", "(Previous)", "(Next)"};

    final PivotComponent pivot;

    PivotConverterContext(PivotComponent pivot) {
        this.pivot = pivot;
    }

    public String toString(Object value, ConverterContext context) {
        // Any value that is not a RunningTotalValueType, null included, shows as an empty string.
        return value instanceof RunningTotalValueType ? Translations.get("com.jidesoft.pivot.RunningTotalValueType." + value, NAMES[((RunningTotalValueType) value).ordinal()]) : "";
    }

    public boolean supportToString(Object value, ConverterContext context) {
        return true;
    }

    public Object fromString(String text, ConverterContext context) {
        // Compares against the same toString, so text that matches no type gives null.
        for (RunningTotalValueType type : RunningTotalValueType.values()) {
            if (toString(type, context).equals(text)) {
                return type;
            }
        }
        return null;
    }

    public boolean supportFromString(String text, ConverterContext context) {
        return true;
    }
}
