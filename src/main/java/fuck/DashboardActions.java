package fuck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The filter actions of a dashboard; the first is the one saved with it. A sheet "used as filter"
 * is a source of that action, whose targets are the dashboard's sheets: marks selected in a source
 * filter the other sheets to their values.
 */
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

    /** Runs each action on the dashboard's present selection; one action's changes undo together. */
    public void handle(DashboardView view) {
        for (DashboardAction action : actions) {
            ActionUndoManager edits = new ActionUndoManager();
            action.setUndoManager(edits);
            action.handle(view);
            edits.end();
        }
    }

    /** Whether the sheet is a source of the filter action. */
    public boolean isSource(String sheet) {
        DashboardAction action = getFilterAction();
        return action != null && action.getSourceNames().contains(sheet);
    }

    /**
     * Makes the sheet a source of the filter action (made when there is none), or no more; the
     * targets become the dashboard's sheets. The last source gone, the action takes its filters
     * back and goes.
     */
    public void setSource(DashboardView view, String sheet, boolean source) {
        DashboardAction action = getFilterAction();
        if (action == null) {
            action = new DashboardAction();
            action.setActionName(Messages.get("DashboardActions.name", "Filter"));
            action.setSourceNames(Collections.<String>emptySet());
            actions.add(action);
        }
        Set<String> sources = new HashSet<String>(action.getSourceNames());
        Set<String> targets = new HashSet<String>();
        if (source) {
            sources.add(sheet);
        } else {
            sources.remove(sheet);
        }
        for (Worksheet target : view.getSheets()) {
            targets.add(target.getName());
        }
        action.setSourceNames(sources);
        action.setTargetNames(targets);
        if (sources.isEmpty()) {
            action.setUndoManager(new ActionUndoManager());
            action.removeFilters(view);
            actions.remove(action);
        }
        view.markUpdated();
    }
}
