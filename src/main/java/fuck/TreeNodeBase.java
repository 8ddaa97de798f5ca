package fuck;

/**
 * A node of a tree under a key that opens an editor in a dashboard dock, and whose editor state a
 * store may keep.
 */
public abstract class TreeNodeBase {
    private final String key;
    private DashPanel dock;
    private StateStore stateStore;

    protected TreeNodeBase(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public abstract String getName();

    public abstract DockLeaf createEditor();

    public abstract void releaseEditor(DockLeaf leaf);

    public final DashPanel getDock() {
        return dock;
    }

    public final void setDock(DashPanel dock) {
        this.dock = dock;
    }

    public final StateStore getStateStore() {
        return stateStore;
    }

    public final void setStateStore(StateStore stateStore) {
        this.stateStore = stateStore;
    }
}
