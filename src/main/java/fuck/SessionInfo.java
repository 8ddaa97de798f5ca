package fuck;

/** A session as the session windows hand it on. */
public class SessionInfo extends SessionRow {
}
