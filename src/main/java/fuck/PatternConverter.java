package fuck;

/**
 * Converts date-time patterns between the form an option shows and Java's SimpleDateFormat
 * syntax. No other pattern syntax appears in these sources, so the shown form is the Java one.
 */
public final class PatternConverter {
    private PatternConverter() {
    }

    public static String toJavaPattern(String pattern) {
        return pattern;
    }

    public static String toDisplayPattern(String pattern) {
        return pattern;
    }
}
