package fuck;

/** The owner of an {@link ExactCellList}. */
public interface ListOwner {
}
