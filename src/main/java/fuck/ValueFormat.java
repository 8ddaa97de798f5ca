package fuck;

/** Checks, parses and formats the text of one value type. */
public interface ValueFormat {
    Class getType();

    boolean isValid(String text);

    Object parse(String text) throws FormatParseException;

    String format(Object value);
}
