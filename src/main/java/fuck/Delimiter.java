package fuck;

import javax.swing.JComboBox;

/** A field delimiter of a text export: the character written and the name shown and saved. */
public enum Delimiter {
    COMMA(",", "Comma"), SEMICOLON(";", "Semicolon"), TAB("\t", "Tab"), SPACE(" ", "Space");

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
}
