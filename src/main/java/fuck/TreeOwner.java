package fuck;

/** The owner of an {@link OwnedTreeModel}. */
public interface TreeOwner {
}
