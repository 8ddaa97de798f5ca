package fuck;

/** Create...: closes the picker to start a new server audit specification. */
final class PickerCreateAction extends PickerCloseAction {
    /** The picker's dialog result after Create. */
    static final int RESULT = 2;

    PickerCreateAction(ItemPickerDialog dialog) {
        super(dialog, PickerMessages.create, RESULT);
    }
}
