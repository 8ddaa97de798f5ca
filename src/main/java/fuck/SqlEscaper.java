package fuck;

/** Another name for SqlUtils. */
public class SqlEscaper extends SqlUtils {
}
