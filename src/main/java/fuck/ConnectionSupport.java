package fuck;

/** Another name for ConnectionHelper. */
public class ConnectionSupport extends ConnectionHelper {
}
