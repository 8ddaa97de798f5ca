package fuck;

/**
 * Defaults shared by message dialogs.
 */
public final class DialogDefaults {
    /** The title of plain message dialogs. */
    public static final String MESSAGE_STYLE = Messages.get("DialogDefaults.Message", "Message");

    private DialogDefaults() {
    }
}
