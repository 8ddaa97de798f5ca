package fuck;

/** Another name of {@link PopupMenus}. */
public class BackupMenus extends PopupMenus {
}
