package fuck;

/** Holds the view that a HolderRefreshTask refreshes. */
public class Holder {
    public RefreshableView target;
}
