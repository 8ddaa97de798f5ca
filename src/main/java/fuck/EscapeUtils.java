package fuck;

/** Escapes a quote character inside a literal or name by doubling it. */
public class EscapeUtils {

    public static String escape(String text, char quote) {
        if (text == null) return null;
        String q = String.valueOf(quote);
        return text.replace(q, q + q);
    }
}
