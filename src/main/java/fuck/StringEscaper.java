package fuck;

/** Another name for SqlUtils. */
public class StringEscaper extends SqlUtils {
}
