/*
 * Localized texts for the picker. Each constant is looked up once, when the class initializes,
 * with Messages.get using a key and an English fallback. Two helpers fill placeholders at call
 * time.
 */
package fuck;

/** The texts of the server audit specification picker ({@link ItemPickerDialog}). */
final class PickerMessages {
    static final String dialogTitle = Messages.get("ItemPickerDialog.Title", "Server Audit Specifications");
    static final String mssqlRequiredMessage = Messages.get("ItemPickerDialog.MssqlRequired", "Server audit specifications are read from a SQL Server.");
    static final String loadingMessage = Messages.get("ItemPickerDialog.Loading", "Loading...");
    static final String filterLabel = Messages.get("ItemPickerDialog.Label-Filter", "Filter:");
    static final String filterToolTip = Messages.get("ItemPickerDialog.Filter-ToolTip", "Shows the specifications whose name or server audit holds this text");
    static final String nameColumn = Messages.get("ItemPickerDialog.Column-Name", "Name");
    static final String auditColumn = Messages.get("ItemPickerDialog.Column-Audit", "Server Audit");
    static final String stateColumn = Messages.get("ItemPickerDialog.Column-State", "Enabled");
    static final String actionsColumn = Messages.get("ItemPickerDialog.Column-Actions", "Audit Action Groups");
    static final String options = Messages.get("ItemPickerDialog.Button-Options", "&Options...");
    static final String create = Messages.get("ItemPickerDialog.Button-Create", "C&reate...");
    static final String close = Messages.get("ItemPickerDialog.Button-Close", "C&lose");

    /**
     * The error text is passed in as the {0} argument of the message.
     */
    static String loadFailed(String error) {
        return Messages.get("ItemPickerDialog.LoadFailed", "Cannot load the audit specifications: {0}", error);
    }

    /**
     * With the default text, count(3, 10) gives "3 of 10 audit specifications".
     */
    static String count(int shown, int all) {
        return Messages.get("ItemPickerDialog.Count", "{0} of {1} audit specifications", shown, all);
    }

    /**
     * A private constructor, since the class holds only constants and static helpers.
     */
    private PickerMessages() {
    }
}
