package fuck;

/** Puts the focus in the merge dialog's first field. */
final class FocusRequestTask implements Runnable {
    final CvsMergeDialog dialog;

    FocusRequestTask(CvsMergeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.endTagField.requestFocusInWindow();
    }
}
