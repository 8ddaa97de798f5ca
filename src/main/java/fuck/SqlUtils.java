package fuck;

/** Another name of {@link SqlUtil}. */
public class SqlUtils extends SqlUtil {
}
