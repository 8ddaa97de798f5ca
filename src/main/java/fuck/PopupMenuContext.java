package fuck;

/** Another name of {@link MenuContext}. */
public class PopupMenuContext extends MenuContext {
}
