package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class TriggerInfo {
    public String _name;
    public Object created;
    public Object disabled;
    public Object modified;
    public String status;
}
