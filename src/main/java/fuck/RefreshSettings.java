package fuck;

/** The auto-refresh of a view: on or off, every so many seconds; the refresh loop reads both on each pass. */
public class RefreshSettings {
    public final RefreshableView view;
    public volatile boolean enabled;
    public volatile int intervalSeconds = 10;

    public RefreshSettings(RefreshableView view) {
        this.view = view;
    }
}
