package fuck;

/** Hears of a branch a dialog's task has made. */
public interface RefListener {
    void refCreated(String name);
}
