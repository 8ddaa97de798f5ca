package fuck;

import java.util.List;

/** The pending sorts applied to a worksheet's data. */
public class SortCommand extends UndoableCommand {
    private final List changes;

    public SortCommand(Object owner, List changes) {
        super(owner);
        this.changes = changes;
    }
}
