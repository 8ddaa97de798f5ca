package fuck;

/**
 * One row of an options page: a named value that the page loads, edits and applies.
 */
public interface OptionProperty {
    String getName();

    String getDescription();

    Object getValue();

    void setValue(Object value);

    boolean isModified();

    void apply();

    void reset();

    /** The cell editor and renderer of the value, or null for the table's default. */
    PropertyCellEditor getEditorAndRenderer();
}
