package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class ProcessInfo {
    public Object _name;
    public Object account;
    public Object client;
    public Object database;
    public Object hostId;
    public Object logonDate;
    public Object logonTime;
    public Object user;
}
