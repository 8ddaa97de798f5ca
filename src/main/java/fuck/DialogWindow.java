package fuck;

/** A dialog that a {@link DialogCloseAction} closes. */
public interface DialogWindow {
    void onClose();
}
