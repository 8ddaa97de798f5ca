package fuck;

/** Why the worksheet shows its dirty card: the chart waits for an update, the update was cancelled, or it failed. */
public enum DirtyState {
    Dirty,
    Cancelled,
    Error
}
