package fuck;

/**
 * UndoPoint under the name the dashboard uses: post starts a group of edits, end closes it.
 */
public class EditGroup extends UndoPoint {
    public EditGroup(Object owner) {
        super(owner);
    }
}
