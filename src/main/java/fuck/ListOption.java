package fuck;

/** One choice of a list property: what the user sees and the value the template gets. */
public class ListOption {
    private final String label;
    private final String value;

    public ListOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
