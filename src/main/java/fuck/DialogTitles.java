/*
 * Holds one dialog title shared by dialogs, read through Messages.get.
 */
package fuck;

/**
 * Titles shared by dialogs.
 */
public final class DialogTitles {
    public static final String PERMISSION_DENIED = Messages.get("DialogTitles.PermissionDenied", "Permission Denied");

    private DialogTitles() {
    }
}
