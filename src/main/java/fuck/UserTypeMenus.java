package fuck;

/** Another name of {@link PopupMenus}. */
public class UserTypeMenus extends PopupMenus {
}
