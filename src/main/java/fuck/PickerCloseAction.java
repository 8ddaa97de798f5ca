package fuck;

import com.jidesoft.dialog.StandardDialog;

/** Close: the picker closes with nothing picked. */
final class PickerCloseAction extends NamedAction {
    private final ItemPickerDialog dialog;

    PickerCloseAction(ItemPickerDialog dialog) {
        super(PickerMessages.close);
        this.dialog = dialog;
    }

    @Override
    public void action() {
        dialog.setDialogResult(StandardDialog.RESULT_CANCELLED);
        dialog.dispose();
    }
}
