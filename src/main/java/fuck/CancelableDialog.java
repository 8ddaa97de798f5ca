package fuck;

/** A dialog that a {@link CancelActionListener} cancels. */
public interface CancelableDialog {
    void onCancel();
}
