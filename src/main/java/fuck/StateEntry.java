package fuck;

/** An entry with a state. */
public interface StateEntry {
    int getState();
}
