package fuck;

/** Create...: closes the picker to start a new server audit specification. */
final class PickerCreateAction extends NamedAction {
    /** The picker's dialog result after Create. */
    static final int RESULT = 2;
    private final ItemPickerDialog dialog;

    PickerCreateAction(ItemPickerDialog dialog) {
        super(PickerMessages.create);
        this.dialog = dialog;
    }

    @Override
    public void action() {
        dialog.setDialogResult(RESULT);
        dialog.dispose();
    }
}
