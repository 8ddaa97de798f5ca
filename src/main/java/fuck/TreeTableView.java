package fuck;

/** The owner of an {@link ExpandRowAction}. */
public interface TreeTableView {
}
