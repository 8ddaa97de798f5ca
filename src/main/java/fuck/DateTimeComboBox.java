package fuck;

import javax.swing.JComboBox;

/**
 * Editable combo box of date-time patterns: a few common patterns to pick, or any typed pattern.
 */
public class DateTimeComboBox extends JComboBox<String> {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy", "MM/dd/yyyy", "HH:mm:ss",
        "MMM d, yyyy", "EEEE, MMMM d, yyyy"};

    public DateTimeComboBox(String value, boolean showDefault) {
        super(PATTERNS);
        setEditable(true);
        setSelectedItem(value);
    }
}
