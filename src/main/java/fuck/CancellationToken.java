package fuck;

/** Lets a long task, such as an export, be stopped from another thread. */
public class CancellationToken {
    private volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
