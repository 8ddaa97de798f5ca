package fuck;

/** The button names of {@link DialogAction} under the name some dialogs use. */
public abstract class DialogButton extends DialogAction {
    private DialogButton() {
        super(null);
    }
}
