package fuck;

/** Another name for SqlUtils. */
public class QueryStrings extends SqlUtils {
}
