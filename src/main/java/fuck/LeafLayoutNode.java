package fuck;

/** A place of a layout that holds the deck registered under its key. */
public class LeafLayoutNode extends LayoutNode {
    public LeafLayoutNode(String key) {
        super(ITEM, key);
    }
}
