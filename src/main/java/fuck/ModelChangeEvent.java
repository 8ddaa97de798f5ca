package fuck;

/** A change of a worksheet's model, posted before it is made so that undo can take it back. */
public class ModelChangeEvent extends UndoableCommand {
    public ModelChangeEvent(Object document) {
        super(document);
    }
}
