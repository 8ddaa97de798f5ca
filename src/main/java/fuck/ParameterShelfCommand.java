package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import java.util.List;
import com.torsalor.bistudio.BIItemType;

/** The adding or removing of parameters on the parameter shelf of one item type. */
public class ParameterShelfCommand extends UndoableCommand {
    private final BIItemType type;
    private final List<ParameterField2> params;
    private final boolean add;

    public ParameterShelfCommand(Object owner, BIItemType type, List<ParameterField2> params, boolean add) {
        super(owner);
        this.type = type;
        this.params = params;
        this.add = add;
    }
}
