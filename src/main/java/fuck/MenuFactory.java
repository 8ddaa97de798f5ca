package fuck;

/** Another name of {@link PopupMenus}. */
public class MenuFactory extends PopupMenus {
}
