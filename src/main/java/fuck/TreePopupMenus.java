package fuck;

/** Another name of {@link PopupMenus}. */
public class TreePopupMenus extends PopupMenus {
}
