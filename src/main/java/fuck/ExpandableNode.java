package fuck;

/** A tree table node that {@link ExpandRowAction} expands. */
public interface ExpandableNode {
}
