package fuck;

/** The reload of a dashboard, holding the dashboard data it had before. */
public class ReloadDashboardEdit extends UndoableCommand {
    private final Object dashboard;

    public ReloadDashboardEdit(Object owner, Object dashboard) {
        super(owner);
        this.dashboard = dashboard;
    }
}
