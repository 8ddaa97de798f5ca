package fuck;

/** Reverts the files selected in the Perforce commit dialog. */
final class RevertAction extends NamedAction {
    final PerforceCommitDialog dialog;

    RevertAction(PerforceCommitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void action() {
        dialog.submitSelected();
    }
}
