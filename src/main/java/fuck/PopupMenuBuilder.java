package fuck;

/** Another name of {@link PopupMenus}. */
public class PopupMenuBuilder extends PopupMenus {
}
