package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;

/** Another name for StringUtil. */
public class TextUtils extends StringUtil {

    /** Whether a number's text is no plain numeric literal (NaN, Infinity...) and must be quoted. */
    public static boolean needsQuoting(String numberText) {
        return !numberText.matches("[-+]?[0-9]*\\.?[0-9]+([eE][-+]?[0-9]+)?");
    }
}
