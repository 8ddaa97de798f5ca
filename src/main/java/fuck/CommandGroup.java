package fuck;

/**
 * UndoPoint under the name the worksheet uses: post starts a group of commands one undo takes
 * back, finish closes it.
 */
public class CommandGroup extends UndoPoint {
    public CommandGroup(Object owner) {
        super(owner);
    }

    public void finish() {
        end();
    }
}
