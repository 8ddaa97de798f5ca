package fuck;

/** Another name of {@link PopupMenus}. */
public class NodePopupMenus extends PopupMenus {
}
