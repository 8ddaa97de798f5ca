package fuck;

/** Another name of {@link PopupMenus}. */
public class ContextMenuFactory extends PopupMenus {
}
