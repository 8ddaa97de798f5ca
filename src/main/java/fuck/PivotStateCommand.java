package fuck;

/** The clearing of a worksheet's pivot grid, holding the state saved before it. */
public class PivotStateCommand extends UndoableCommand {
    private final Object state;

    public PivotStateCommand(Object owner, Object state) {
        super(owner);
        this.state = state;
    }
}
