package fuck;

/** Writes a JSON document (a MongoDB collation, validator ...) for a shell command. */
public class JsonFormatter {

    /** The document trimmed; a blank one gives {}. */
    public static String format(String json) {
        return json == null || json.trim().isEmpty() ? "{}" : json.trim();
    }
}
