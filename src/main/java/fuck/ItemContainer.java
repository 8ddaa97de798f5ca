package fuck;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A dock of a dashboard pane: a DashPanel under its own manager whose items are dashboard items.
 * Its frames are dragged and selected by their titles, a click on its background goes to the
 * dashboard view (which clears the highlight), and its layout is taken and laid out again as
 * snapshots (the columns are a split pane, which the manager lays out again).
 */
public class ItemContainer extends DashPanel {
    private final DashboardPane pane;

    public ItemContainer(DashboardPane pane, int columns) {
        super(new DashViewManager());
        this.pane = pane;
        getOverlay();
        setColumnCount(columns);
        setColumnResizable(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pane.getView().onMouseEvent(e);
            }
        });
    }

    /** Selects the item in this dock; the pane's active item follows. */
    public final void select(DockItem item) {
        setSelectedItem(item instanceof SelectableItem ? (SelectableItem) item : null);
    }

    @Override
    public void setSelectedItem(SelectableItem item) {
        super.setSelectedItem(item);
        if (item instanceof DashboardItem && getSelectedItem() == item) {
            pane.activateItem((DashboardItem) item);
        }
    }

    public final LayoutSnapshot snapshot() {
        return getEventBus().captureLayout();
    }

    /** Each new frame can be dragged and clicked by its title. */
    @Override
    public void onEvent(DashEvent e) {
        if (e.getID() == 13203 && e.getLeaf() instanceof ItemFrame) {
            addDragListeners(e.getLeaf(), ((ItemFrame) e.getLeaf()).getTitleComponent());
        }
    }

    /** Registers the item unless it is, and docks its leaf at the end of the first column. */
    final void dock(DashboardItem item) {
        if (getEventBus().getDash(item.getKey()) == null) {
            getEventBus().addDash(item);
        }
        getEventBus().addDashAtEnd(item);
    }

    /** Takes the item's leaf out, keeping it registered when keep is true. */
    final void undock(DashboardItem item, boolean keep) {
        if (item.getLeaf() != null) {
            getEventBus().detachView(item.getLeaf());
        }
        if (!keep) {
            getEventBus().removeDash(item.getKey());
        }
    }

    public final void refreshAll() {
        for (DockLeaf leaf : getAllItems()) {
            if (leaf.getItem() instanceof WorksheetItem) {
                ((WorksheetItem) leaf.getItem()).refresh();
            }
        }
    }

    /** Empty columns again, as many as before. */
    final void resetColumns() {
        int n = getColumnCount();
        setColumnCount(0);
        setColumnCount(n);
    }
}
