package fuck;

import java.util.List;

/**
 * The compare's name for the casts of JdbcUtils.
 */
public class Casts extends JdbcUtils {
    public static <T> List<T> castAll(List<?> list, Class<T> type) {
        return castList(list, type);
    }
}
