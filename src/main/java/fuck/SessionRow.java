package fuck;

/** A session of a server's session monitor: its id (also its label), user, account, database, host and logon. */
public class SessionRow {
    public String _name;
    public String sessionId;
    public String userName;
    public String accountName;
    public String defaultDatabase;
    public String partition;
    public Integer hostId;
    public Integer hostNumber;
    public String logonDate;
    public String logonTime;
    public String logonSource;
    /** When its running query started, and the query (Redshift). */
    public String queryStart;
    public String query;
}
