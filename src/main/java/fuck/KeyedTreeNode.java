package fuck;

/** A node of a {@link NodeTreeModel}: its key, its parent's key (null for the root) and its data. */
public class KeyedTreeNode extends BaseTreeNode {
    public final Object key;
    public final Object parentKey;
    private final Data data;

    /** What a node shows: its name. */
    public static class Data {
        public String name;

        public Data(String name) {
            this.name = name;
        }
    }

    public KeyedTreeNode(Object key, Object parentKey, Data data) {
        super(data == null ? key : data.name);
        this.key = key;
        this.parentKey = parentKey;
        this.data = data;
    }

    public Data getData() {
        return data;
    }
}
