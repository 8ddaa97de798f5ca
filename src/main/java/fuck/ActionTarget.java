package fuck;

/** What a {@link DelegatingAction} performs. */
public interface ActionTarget {
    void perform();
}
