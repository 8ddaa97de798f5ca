package fuck;

/** Another name of {@link PopupMenus}. */
public class ObjectMenus extends PopupMenus {
}
