package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;

/** The showing or hiding of a parameter control on a dashboard, with the dock layout before and after. */
public class ParameterVisibilityEdit extends LayoutSnapshotEdit {
    private final ParameterField2 param;
    private final boolean visible;

    public ParameterVisibilityEdit(Object owner, ParameterField2 param, boolean visible, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
        this.param = param;
        this.visible = visible;
    }

    @Override
    protected boolean isShownAfter() {
        return visible;
    }

    @Override
    protected void setShown(DashboardPane pane, boolean shown) {
        pane.setShown(BIItemType.Parameter, null, param, shown);
    }
}
