package fuck;

/** The showing or hiding of a dashboard item, with the item dock layout before and after. */
public class ItemVisibilityEdit extends LayoutSnapshotEdit {
    private final Object key;
    private final boolean shownAfter;

    /** Made before the change, which hides the item under the key when it is shown, else shows it. */
    public ItemVisibilityEdit(Object owner, Object key, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
        this.key = key;
        this.shownAfter = item(((DashboardView) owner).getModel()).getLeaf() == null;
    }

    private DashboardItem item(DashboardPane pane) {
        return (DashboardItem) pane.getElement((String) key);
    }

    @Override
    protected boolean isShownAfter() {
        return shownAfter;
    }

    @Override
    protected void setShown(DashboardPane pane, boolean shown) {
        if ((item(pane).getLeaf() != null) != shown) {
            pane.applyItemChange(item(pane));
        }
    }

    @Override
    protected ItemContainer getDock(DashboardPane pane) {
        return pane.getItemDockManager();
    }
}
