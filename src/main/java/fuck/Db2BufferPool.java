package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class Db2BufferPool {
    public Object blockSize;
    public Object extendedStorage;
    public Object name;
    public Object numBlockPages;
    public Object numPages;
    public Object pageSize;
    public Object partitionGroup;
}
