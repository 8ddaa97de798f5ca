package fuck;

/** A quoted string literal of a parsed command. */
public class StringValue implements ValueWrapper {
    private final String text;

    public StringValue(String text) {
        this.text = text;
    }

    @Override
    public Object getValue() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
