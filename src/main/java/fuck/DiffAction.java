package fuck;

/** A comparison that shows itself in a diff viewer. */
public interface DiffAction {
    void display(DiffViewer viewer);
}
