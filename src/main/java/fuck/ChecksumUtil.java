package fuck;

/** Cleans view text before it is written or compared. */
public class ChecksumUtil {

    /** The text without surrounding blanks and trailing statement terminators. */
    public static String trimViewText(String text) {
        if (text == null) return "";
        String t = text.trim();
        while (t.endsWith(";") || t.endsWith("/")) t = t.substring(0, t.length() - 1).trim();
        return t;
    }

    /** The definition with its line breaks made uniform. */
    public static String stripDefinition(String text) {
        return trimViewText(text == null ? null : text.replace("\r\n", "\n").replace('\r', '\n'));
    }

    public static String cleanViewText(String text) {
        return stripDefinition(text);
    }
}
