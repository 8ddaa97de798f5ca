package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

/** The showing or hiding of a field's filter card on a dashboard, with the dock layout before and after. */
public class FilterVisibilityEdit extends LayoutSnapshotEdit {
    private final DataField field;
    private final boolean visible;
    private final Worksheet sheet;

    /** Made before the change, on the dashboard's selected sheet, whose card it shows or hides. */
    public FilterVisibilityEdit(Object owner, DataField field, boolean visible, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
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
        pane.setShown(BIItemType.Filter, sheet, field, shown);
    }
}
