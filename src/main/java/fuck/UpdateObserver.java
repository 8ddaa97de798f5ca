package fuck;

/** Told of updates by their event id. */
public interface UpdateObserver {
    void update(int event);
}
