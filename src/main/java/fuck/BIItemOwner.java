package fuck;

/** What holds a chart's items: the worksheet part they belong to. */
public interface BIItemOwner {
}
