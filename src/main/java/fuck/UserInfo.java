package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class UserInfo implements NamedInfo {
    public Object adminGivenPassword;
    public Object created;
    public Object creator;
    public Object deactivated;
    public Object deactivationTime;
    public Object externalIdentity;
    public Object hasRemoteUsers;
    public Object invalidConnectAttempts;
    public Object kerberosEnabled;
    public Object lastInvalidConnectAttempt;
    public Object lastSuccessfulConnect;
    public Object mode;
    public Object name;
    public Object passwordChangeNeeded;
    public Object passwordChangeTime;
    public Object passwordEnabled;
    public Object restricted;
    public Object samlEnabled;
    public Object sapAssertionTicketEnabled;
    public Object sapLogonTicketEnabled;
    public Object validFrom;
    public Object validUntil;
    public Object x509Enabled;
    /** What a UserBrowser orders its rows by (ResultKeyComparator). */
    public String key;

    // the scripting API's view of a listed user
    public String _database;
    public String _schema;
    /** What some servers add to a user: its logins, roles and permissions. */
    public java.util.List<Object[]> details;

    public String getName() {
        return name == null ? null : name.toString();
    }

    public String getSchemaName() {
        return _schema;
    }

    public void setDetails(java.util.List<Object[]> details) {
        this.details = details;
    }
}
