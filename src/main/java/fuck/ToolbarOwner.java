package fuck;

/** What a toolbar's {@link ToolbarDelegatingAction} invokes. */
public interface ToolbarOwner {
    void invokeAction();
}
