package fuck;

/** Another name for SqlUtils. */
public class SqlText extends SqlUtils {
}
