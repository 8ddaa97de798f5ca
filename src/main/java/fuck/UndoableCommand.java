package fuck;

/**
 * A change of a worksheet or dashboard that one undo takes back: built before the change, with
 * what the change replaces, and posted after it.
 */
public class UndoableCommand extends StudioEvent {
    private final Object owner;

    public UndoableCommand(Object owner) {
        this.owner = owner;
    }

    /** The sheet, host or dashboard the change was made on. */
    public Object getOwner() {
        return owner;
    }
}
