package fuck;

import javax.swing.JComboBox;

/**
 * A field delimiter of a text export: the character written and the name shown and saved; and a
 * separator of a combined field's values as its list offers it (the DELIMITER_ ones), Custom
 * standing for a separator typed in.
 */
public enum Delimiter {
    COMMA(",", "Comma"), SEMICOLON(";", "Semicolon"), TAB("\t", "Tab"), SPACE(" ", "Space"),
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

    @Override
    public String toString() {
        return displayName;
    }

    /** Selects the delimiter saved under the name; an unknown or missing name keeps the first. */
    public static void select(JComboBox<?> box, String name) {
        for (Delimiter d : values()) if (d.name().equals(name)) box.setSelectedItem(d);
    }

    public static Delimiter readDelimiter(JComboBox<?> box) {
        return (Delimiter) box.getSelectedItem();
    }

    public static String delimiterName(JComboBox<?> box) {
        return readDelimiter(box).name();
    }

    public String getDisplayName() {
        return Messages.get("Delimiter." + name(), displayName);
    }

    public static Delimiter[] separators() {
        return SEPARATORS.clone();
    }

    /** The listed separator of a combined field; Custom for one not listed. */
    public static Delimiter forSeparator(String separator) {
        for (Delimiter d : SEPARATORS) {
            if (d != DELIMITER_CUSTOM && d.separator.equals(separator)) {
                return d;
            }
        }
        return DELIMITER_CUSTOM;
    }

    /** The combined field's separator shown under the text, or null for text typed in. */
    public static Delimiter fromText(String text) {
        for (Delimiter d : SEPARATORS) {
            if (d.getDisplayName().equals(text)) {
                return d;
            }
        }
        return null;
    }
}
