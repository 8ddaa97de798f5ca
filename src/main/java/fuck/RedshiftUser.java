package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class RedshiftUser {
    public Object _name;
    public boolean createDb;
    public boolean createUser;
    public Object expires;
}
