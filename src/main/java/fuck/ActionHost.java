package fuck;

/** What a {@link ForwardingAction} forwards to. */
public interface ActionHost {
    void performAction();
}
