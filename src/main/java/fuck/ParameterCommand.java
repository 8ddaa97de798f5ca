package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import java.util.List;

/** The adding or removing of parameters on the field model's parameter shelf. */
public class ParameterCommand extends UndoableCommand {
    private final List<ParameterField2> params;
    private final boolean add;

    public ParameterCommand(Object owner, List<ParameterField2> params, boolean add) {
        super(owner);
        this.params = params;
        this.add = add;
    }
}
