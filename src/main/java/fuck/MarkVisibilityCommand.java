package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.DataField;

/** The showing or hiding of a mark legend (colour, shape or size) of a field. */
public class MarkVisibilityCommand extends UndoableCommand {
    private final BIItemType type;
    private final DataField field;
    private final boolean visible;

    public MarkVisibilityCommand(Object owner, BIItemType type, DataField field, boolean visible) {
        super(owner);
        this.type = type;
        this.field = field;
        this.visible = visible;
    }
}
