/*
 * Holds default option values as public constants, such as 10 retries and a 3000 millisecond
 * timeout. Each member is a primitive constant except permissionFailureMessage, a localized string
 * resolved when the class is initialized.
 */
package fuck;

public final class OptionDefaults {
   public static final int maxRetries = 10;
   public static final boolean showHiddenObjects = false;
   public static final boolean confirmDrops = true;
   public static final boolean autoRefresh = true;
   public static final boolean compactView = false;
   public static final int timeoutMillis = 3000;
   public static final boolean logQueries = false;
   public static final boolean useSystemFonts = false;
   public static final boolean showRowNumbers = true;
   public static final boolean wrapText = true;
   public static final String permissionFailureMessage = Messages.get("OptionSettingsDefaults.PermissionFailure", "Change in Server Registration->Permissions");
   public static final boolean allowMultiSelect = true;
   public static final boolean debugMode = false;
   public static final boolean showSystemSchemas = false;
   public static final boolean confirmOverwrite = true;
}
