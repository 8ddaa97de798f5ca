package fuck;

/** Asked to refresh. */
public interface RefreshListener {
    void onRefreshRequested();
}
