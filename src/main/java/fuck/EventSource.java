package fuck;

/** Fires events by their id. */
public interface EventSource {
    void fireEvent(int event);
}
