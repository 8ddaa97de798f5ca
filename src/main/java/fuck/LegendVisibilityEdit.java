package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

/** The showing or hiding of a mark legend on a dashboard, with the item dock layout before and after. */
public class LegendVisibilityEdit extends LayoutSnapshotEdit {
    private final BIItemType type;
    private final DataField field;
    private final boolean visible;
    private final Worksheet sheet;

    /** Made before the change, on the dashboard's selected sheet, whose legend it shows or hides. */
    public LegendVisibilityEdit(Object owner, BIItemType type, DataField field, boolean visible, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
        this.type = type;
        this.field = field;
        this.visible = visible;
        this.sheet = ((DashboardView) owner).getSelectedSheet();
    }

    @Override
    protected boolean isShownAfter() {
        return visible;
    }

    @Override
    protected void setShown(DashboardPane pane, boolean shown) {
        pane.setShown(type, sheet, field, shown);
    }

    @Override
    protected ItemContainer getDock(DashboardPane pane) {
        return pane.getItemDockManager();
    }
}
