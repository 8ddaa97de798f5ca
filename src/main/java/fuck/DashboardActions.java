package fuck;

import java.util.ArrayList;
import java.util.List;

/** The filter actions of a dashboard; the first is the one saved with it. */
public final class DashboardActions {
    private final List<DashboardAction> actions = new ArrayList<DashboardAction>();

    public DashboardAction getFilterAction() {
        return actions.isEmpty() ? null : actions.get(0);
    }

    /** Adds the action unless an equivalent one is there already. */
    public void addFilterAction(DashboardAction action) {
        for (DashboardAction present : actions) {
            if (present.isEquivalentTo(action)) {
                return;
            }
        }
        actions.add(action);
    }
}
