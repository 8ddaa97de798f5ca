package fuck;

/** The owner of a {@link ChildSelectionGuard}. */
public interface SelectionHost {
}
