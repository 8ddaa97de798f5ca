package fuck;

/** Options...: closes the picker to edit the selected specification; enabled while one is selected. */
final class PickerOptionsAction extends PickerCloseAction {
    /** The picker's dialog result after Options. */
    static final int RESULT = 3;

    PickerOptionsAction(ItemPickerDialog dialog) {
        super(dialog, PickerMessages.options, RESULT);
        setEnabled(false);
    }
}
