package fuck;

/** Another name of {@link PopupMenus}. */
public class MenuBuilder extends PopupMenus {
}
