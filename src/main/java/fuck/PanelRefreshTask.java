package fuck;

/**
 * Repaints the permissions table after its values changed.
 */
final class PanelRefreshTask implements Runnable {
    final ServerPermissionsPanel panel;

    PanelRefreshTask(ServerPermissionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.propertyTable.repaint();
    }
}
