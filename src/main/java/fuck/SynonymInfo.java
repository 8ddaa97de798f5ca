package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class SynonymInfo {
    public Object createDate;
    public Object name;
    public Object owner;
    public Object refTable;
    public Object refTableDatabase;
    public Object refTableOwner;
}
