package fuck;

/** The owner of a {@link FocusOnOpenListener}. */
public interface Dialog2 {
}
