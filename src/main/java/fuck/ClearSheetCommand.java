package fuck;

/** The clearing of a worksheet's shelves when it is published. */
public class ClearSheetCommand extends UndoableCommand {
    public ClearSheetCommand(Object owner) {
        super(owner);
    }
}
