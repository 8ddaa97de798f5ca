package fuck;

import javax.swing.SwingWorker;

/** A panel that runs its work. */
public abstract class RunPanel {
    protected SwingWorker runner;

    public abstract void doRun();
}
