package fuck;

import com.torsalor.bistudio.databindings.BIDashboardData;

/**
 * The reload of a dashboard, holding the dashboard data taken before it was cleared: posting it
 * applies that data again.
 */
public class ReloadDashboardEdit extends UndoableCommand {
    private final DashboardView view;
    private final BIDashboardData dashboard;

    public ReloadDashboardEdit(DashboardView view, BIDashboardData dashboard) {
        super(view);
        this.view = view;
        this.dashboard = dashboard;
    }

    @Override
    public void post() {
        view.applyData(dashboard);
        super.post();
    }
}
