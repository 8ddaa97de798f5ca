package fuck;

/** A view that reads its contents again when asked. */
public interface RefreshableView {
    void refresh();
}
