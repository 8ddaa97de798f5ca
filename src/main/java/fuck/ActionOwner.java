package fuck;

/** What a {@link PerformActionListener} performs; see {@link ActionTarget}. */
public interface ActionOwner extends ActionTarget {
}
