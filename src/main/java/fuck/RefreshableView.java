package fuck;

/**
 * A view that reloads its contents (RefreshAction2, RefreshTask).
 */
interface RefreshableView {
    void refresh();
}
