package fuck;

/** A component standing for a dock item outside the dashboard, from which the item can be dragged in. */
public interface DockableComponent {
    DockItem getItem();
}
