package fuck;

/** The button names of {@link DialogAction} under the name some dialogs use. */
public abstract class CommonLabels extends DialogAction {
    public static final String NONE = Messages.get("CommonLabels.NONE", "None");
    public static final String CLOSE = Messages.get("CommonLabels.CLOSE", "Close");

    private CommonLabels() {
        super(null);
    }
}
