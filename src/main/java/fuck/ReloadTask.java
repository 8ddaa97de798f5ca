/*
 * Runnable that stores a snapshot of the global ValueStore in the worker's target, plus a snapshot
 * of the target's local store when one is set, then schedules ReloadFinishedTask on the Swing
 * event dispatch thread.
 */
package fuck;

import javax.swing.SwingUtilities;

final class ReloadTask implements Runnable {
    final ReloadWorker worker;

    ReloadTask(ReloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        worker.target.globalSnapshot = ValueStore.getInstance().snapshot();
        if (worker.target.localStore != null) {
            worker.target.localSnapshot = worker.target.localStore.snapshot();
        }
        //hand the result back to the event dispatch thread
        SwingUtilities.invokeLater(new ReloadFinishedTask(this));
    }
}
