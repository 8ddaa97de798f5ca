package fuck;

/** Reloads its target off the event thread and is told on it when done. */
public abstract class ReloadWorker {
    protected ReloadTarget target;

    public abstract void reloaded();
}
