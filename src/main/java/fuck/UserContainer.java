package fuck;

/** What a user node belongs to and reports the lock state of. */
public interface UserContainer {
    boolean isLocked();
}
