package fuck;

/** The owner of a {@link ZeroHidingLabel}. */
public interface StatusPanel {
}
