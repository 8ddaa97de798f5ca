package fuck;

/** Another name for JdbcUtils. */
public class DbUtil extends JdbcUtils {
}
