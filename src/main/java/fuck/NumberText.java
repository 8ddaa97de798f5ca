package fuck;

import java.text.NumberFormat;

/** Numbers as the user's locale writes them. */
public final class NumberText {
    private NumberText() {
    }

    public static String format(int number) {
        return NumberFormat.getIntegerInstance().format(number);
    }
}
