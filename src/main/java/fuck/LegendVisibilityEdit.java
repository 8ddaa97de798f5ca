package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

/** The showing or hiding of a mark legend on a dashboard, with the item dock layout before and after. */
public class LegendVisibilityEdit extends UndoableCommand {
    private final BIItemType type;
    private final DataField field;
    private final boolean visible;
    private final Object before;
    private final Object after;

    public LegendVisibilityEdit(Object owner, BIItemType type, DataField field, boolean visible, Object before, Object after) {
        super(owner);
        this.type = type;
        this.field = field;
        this.visible = visible;
        this.before = before;
        this.after = after;
    }
}
