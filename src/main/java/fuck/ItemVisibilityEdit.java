package fuck;

/** The showing or hiding of a dashboard item, with the item dock layout before and after. */
public class ItemVisibilityEdit extends UndoableCommand {
    private final Object key;
    private final LayoutSnapshot before;
    private final LayoutSnapshot after;

    public ItemVisibilityEdit(Object owner, Object key, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner);
        this.key = key;
        this.before = before;
        this.after = after;
    }
}
