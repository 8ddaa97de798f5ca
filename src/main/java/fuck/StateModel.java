package fuck;

/** The owner of a {@link StateComparator}. */
public interface StateModel {
}
