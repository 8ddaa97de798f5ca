package fuck;

/** Another name for SqlUtils. */
public class SqlStrings extends SqlUtils {
}
