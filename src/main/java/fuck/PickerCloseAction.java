package fuck;

import com.jidesoft.dialog.StandardDialog;

/** Close: the picker closes with nothing picked; its subclasses close it with their result. */
class PickerCloseAction extends NamedAction {
    private final ItemPickerDialog dialog;
    private final int result;

    PickerCloseAction(ItemPickerDialog dialog) {
        this(dialog, PickerMessages.close, StandardDialog.RESULT_CANCELLED);
    }

    PickerCloseAction(ItemPickerDialog dialog, String name, int result) {
        super(name);
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public void action() {
        dialog.setDialogResult(result);
        dialog.dispose();
    }
}
