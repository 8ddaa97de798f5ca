package fuck;

/** Same helper as EscapeUtils, under the name some callers use. */
public class QuoteEscaper extends EscapeUtils {
}
