package fuck;

import java.text.NumberFormat;

/** Numbers as the user's locale writes them. */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(long value) {
        return NumberFormat.getIntegerInstance().format(value);
    }
}
