package fuck;

/** The view a cell renderer draws for. */
public interface CellOwner {
}
