package fuck;

/** A view that reloads its status. */
public interface StatusView {
    void refreshStatus();
}
