package fuck;

/** One row of a server catalog listing, as its grid reads it. */
public class HistoryEntry {
    public Object description;
    public Object endTime;
    public Object name;
    public Object owner;
    public Object startTime;
    public Object status;
}
