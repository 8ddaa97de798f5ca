package fuck;

/** A snapshot of a dashboard's columns, rows and items. */
public final class DashLayout {
    public final LayoutNode root;

    DashLayout(LayoutNode root) {
        this.root = root;
    }
}
