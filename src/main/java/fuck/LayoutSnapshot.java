package fuck;

/** A snapshot of a dashboard's columns, rows and items. */
public final class LayoutSnapshot {
    public final LayoutNode root;

    LayoutSnapshot(LayoutNode root) {
        this.root = root;
    }
}
