package fuck;

/**
 * A separator of a combined field's values as its list offers it: the text put between the values
 * and the name shown for it. Custom stands for a separator typed in.
 */
public enum Delimiter {
    DELIMITER_COMMA(", ", ", "), DELIMITER_SEMICOLON("; ", "; "), DELIMITER_DASH(" - ", " - "), DELIMITER_SPACE(" ", "Space"),
    DELIMITER_CUSTOM(null, "Custom");

    /** The separators a combined field's list offers, in their order. */
    private static final Delimiter[] SEPARATORS = { DELIMITER_COMMA, DELIMITER_SEMICOLON, DELIMITER_DASH, DELIMITER_SPACE, DELIMITER_CUSTOM };

    private final String separator;
    private final String displayName;

    Delimiter(String separator, String displayName) {
        this.separator = separator;
        this.displayName = displayName;
    }

    public String getSeparator() {
        return separator;
    }

    public String getDisplayName() {
        return Messages.get("Delimiter." + name(), displayName);
    }

    public static Delimiter[] separators() {
        return SEPARATORS.clone();
    }

    /** The listed delimiter of the separator; Custom for one not listed. */
    public static Delimiter forSeparator(String separator) {
        for (Delimiter d : SEPARATORS) {
            if (d != DELIMITER_CUSTOM && d.separator.equals(separator)) {
                return d;
            }
        }
        return DELIMITER_CUSTOM;
    }

    /** The delimiter shown under the text, or null for text typed in. */
    public static Delimiter fromText(String text) {
        for (Delimiter d : SEPARATORS) {
            if (d.getDisplayName().equals(text)) {
                return d;
            }
        }
        return null;
    }
}
