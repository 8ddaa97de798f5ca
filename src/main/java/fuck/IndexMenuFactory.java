package fuck;

/** Another name of {@link PopupMenus}. */
public class IndexMenuFactory extends PopupMenus {
}
