package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class ServerRole {
    public Object _name;
    public Object description;
    public Object fullName;
}
