package fuck;

import com.torsalor.bistudio.model.DataField;

/** The showing or hiding of a field's filter card on a dashboard, with the dock layout before and after. */
public class FilterVisibilityEdit extends LayoutSnapshotEdit {
    private final DataField field;
    private final boolean visible;

    public FilterVisibilityEdit(Object owner, DataField field, boolean visible, LayoutSnapshot before, LayoutSnapshot after) {
        super(owner, before, after);
        this.field = field;
        this.visible = visible;
    }
}
