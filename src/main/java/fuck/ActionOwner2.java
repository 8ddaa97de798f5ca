package fuck;

/** What an {@link ActionForwarder} tells of an action event. */
public interface ActionOwner2 {
    void onAction();
}
