package fuck;

/** The owner of an {@link OwnedMouseAdapter}. */
public interface MouseOwner {
}
