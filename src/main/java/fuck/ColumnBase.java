package fuck;

/**
 * A column of a column-defined table: its label, value class and widths, and how it reads and
 * writes a row of type T.
 */
public abstract class ColumnBase<T> {
    private final String name;
    private final Class<?> type;

    public ColumnBase(String name) {
        this(name, Object.class);
    }

    public ColumnBase(String name, Class<?> type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class<?> getType() {
        return type;
    }

    public abstract Object get(T row);

    /** Stores the value in the row; true when the row changed. Read-only by default. */
    public boolean setValue(T row, Object value) {
        return false;
    }

    public boolean isEditable(T row) {
        return false;
    }

    public int getPreferredWidth() {
        return 75;
    }

    public int getMinWidth() {
        return 15;
    }

    public int getMaxWidth() {
        return Integer.MAX_VALUE;
    }
}
