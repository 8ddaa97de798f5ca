package fuck;

/** The Cancel button of a dialog: its onCancel. */
final class CancelAction extends NamedAction {
    private final OkHandler dialog;

    CancelAction(OkHandler dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public void action() {
        dialog.onCancel();
    }
}
