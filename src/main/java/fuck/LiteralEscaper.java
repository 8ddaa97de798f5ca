package fuck;

/** Same helper as EscapeUtils, under the name some callers use. */
public class LiteralEscaper extends EscapeUtils {

    /** A number's text as a literal: trimmed, a lone comma taken as the decimal separator. */
    public static String escapeLiteral(String text, char dot) {
        String literal = text.trim();
        return literal.indexOf(dot) < 0 ? literal.replace(',', dot) : literal;
    }

    /** A date or time text without its surrounding blanks. */
    public static String normalizeText(String text) {
        return text == null ? null : text.trim();
    }
}
