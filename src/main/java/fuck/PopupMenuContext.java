package fuck;

/** Another name of {@link MenuContext}. */
public interface PopupMenuContext extends MenuContext {
}
