package fuck;

/** The button names of {@link DialogAction} under the name some dialogs use. */
public abstract class CommonLabels extends DialogAction {
    private CommonLabels() {
        super(null);
    }
}
