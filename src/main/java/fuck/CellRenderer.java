package fuck;

/**
 * How an exported cell is shown: the pattern its value is written with (a number or date
 * pattern, null for the plain text) and its horizontal alignment (a SwingConstants value).
 */
public class CellRenderer {
    private String pattern;
    private int alignment;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}
