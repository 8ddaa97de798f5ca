package fuck;

/** Another name for SqlUtils. */
public class SqlUtil extends SqlUtils {
}
