package fuck;

/** Saved state of editors, by their tree node's key. */
public interface StateStore {
    void removeState(String key);
}
