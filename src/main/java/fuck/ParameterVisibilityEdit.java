package fuck;

import com.torsalor.bistudio.model.field.parameter.ParameterField2;

/** The showing or hiding of a parameter control on a dashboard, with the dock layout before and after. */
public class ParameterVisibilityEdit extends UndoableCommand {
    private final ParameterField2 param;
    private final boolean visible;
    private final Object before;
    private final Object after;

    public ParameterVisibilityEdit(Object owner, ParameterField2 param, boolean visible, Object before, Object after) {
        super(owner);
        this.param = param;
        this.visible = visible;
        this.before = before;
        this.after = after;
    }
}
