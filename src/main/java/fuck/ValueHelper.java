package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

/** What the table writer asks of a value's text. */
public final class ValueHelper {
    private ValueHelper() {
    }

    public static String formatNull(DatabaseDialect dialect, SqlDataType type) {
        return "NULL";
    }

    /** Y, YES, T, TRUE or 1, in any case. */
    public static boolean isTrue(String text) {
        return StringUtil.getBooleanValueFromString(text);
    }

    /** Whether the text is a boolean's: true or false in one of their spellings. */
    public static boolean isBooleanText(String text) {
        return text.trim().toUpperCase().matches("Y|YES|T|TRUE|1|N|NO|F|FALSE|0");
    }
}
