package fuck;

/** Another name for SqlUtils. */
public class QuoteUtils extends SqlUtils {
}
