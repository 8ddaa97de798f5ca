package fuck;

/** The helper of a dashboard view's actions; it keeps the view they act on. */
public class ActionHelper {
    private final DashboardView view;

    public ActionHelper(DashboardView view) {
        this.view = view;
    }

    public final DashboardView getView() {
        return view;
    }
}
