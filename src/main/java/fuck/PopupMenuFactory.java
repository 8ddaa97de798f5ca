package fuck;

/** Another name of {@link PopupMenus}. */
public class PopupMenuFactory extends PopupMenus {
}
