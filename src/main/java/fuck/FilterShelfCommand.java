package fuck;

import java.util.List;
import com.torsalor.bistudio.model.DataField;

/** The enabling of the filter shelf, holding its fields before the change. */
public class FilterShelfCommand extends UndoableCommand {
    private final List<DataField> fields;
    private final boolean preparing;

    public FilterShelfCommand(Object owner, List<DataField> fields, boolean preparing) {
        super(owner);
        this.fields = fields;
        this.preparing = preparing;
    }
}
