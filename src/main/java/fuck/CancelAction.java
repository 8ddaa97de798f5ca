package fuck;

/** Closes the dialog. */
final class CancelAction extends NamedAction {
    final BaseDialog dialog;

    CancelAction(BaseDialog dialog, String name) {
        super(name);
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.close();
    }
}
