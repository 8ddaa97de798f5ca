package fuck;

import javax.swing.JComboBox;

/** The platform whose line separator an exported text file uses. */
public enum Platform {
    WINDOWS("Windows", "\r\n"), UNIX("Unix", "\n"), MAC("Mac", "\r");

    public static final Platform[] ALL = values();

    private final String property;
    private final String lineSeparator;

    Platform(String property, String lineSeparator) {
        this.property = property;
        this.lineSeparator = lineSeparator;
    }

    public String getProperty() {
        return property;
    }

    public String getLineSeparator() {
        return lineSeparator;
    }

    @Override
    public String toString() {
        return property;
    }

    /** The platform saved under the name; none saved gives the platform running. */
    public static Platform fromName(String name) {
        for (Platform p : ALL) if (p.property.equals(name)) return p;
        return System.lineSeparator().equals("\r\n") ? WINDOWS : UNIX;
    }

    public static Platform selectedPlatform(JComboBox<?> box) {
        return (Platform) box.getSelectedItem();
    }

    public static Platform platformOf(JComboBox<?> box) {
        return selectedPlatform(box);
    }
}
