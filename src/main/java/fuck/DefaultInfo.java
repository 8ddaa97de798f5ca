package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class DefaultInfo {
    public Object _defaultName;
    public Object _schema;
    public Object created;
    public Object value;
}
