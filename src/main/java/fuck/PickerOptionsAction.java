package fuck;

/** Options...: closes the picker to edit the selected specification; enabled while one is selected. */
final class PickerOptionsAction extends NamedAction {
    /** The picker's dialog result after Options. */
    static final int RESULT = 3;
    private final ItemPickerDialog dialog;

    PickerOptionsAction(ItemPickerDialog dialog) {
        super(PickerMessages.options);
        this.dialog = dialog;
        setEnabled(false);
    }

    @Override
    public void action() {
        dialog.setDialogResult(RESULT);
        dialog.dispose();
    }
}
