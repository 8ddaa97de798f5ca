package fuck;

/** The showing or hiding of a dashboard item, with the item dock layout before and after. */
public class ItemVisibilityEdit extends LayoutSnapshotEdit {
    private final Object key;

    public ItemVisibilityEdit(Object owner, Object key, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
        this.key = key;
    }
}
