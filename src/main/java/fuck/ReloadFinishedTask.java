package fuck;

/** Tells the worker of a {@link ReloadTask}, on the event thread, that the reload is done. */
final class ReloadFinishedTask implements Runnable {
    final ReloadTask task;

    ReloadFinishedTask(ReloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.worker.reloaded();
    }
}
