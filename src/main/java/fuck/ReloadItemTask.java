package fuck;

import javax.swing.SwingUtilities;

/**
 * Builds a dashboard's worksheet item again (its chart from the worksheet as it is now) on the
 * event queue, then lays the dashboard out again.
 */
public class ReloadItemTask implements Runnable {
    private final DashboardView view;
    private final WorksheetItem item;

    public ReloadItemTask(DashboardView view, WorksheetItem item) {
        this.view = view;
        this.item = item;
    }

    public void start() {
        SwingUtilities.invokeLater(this);
    }

    @Override
    public void run() {
        item.recreate();
        view.revalidate();
        view.repaint();
    }
}
