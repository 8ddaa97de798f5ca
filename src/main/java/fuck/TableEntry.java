package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class TableEntry {
    public Object _name;
    public Object autoSync;
    public Object avgRowSize;
    public Long extentCount;
    public Long pagesUsed;
    public boolean partitioned;
    public long rowCount;
    public Object schema;
}
