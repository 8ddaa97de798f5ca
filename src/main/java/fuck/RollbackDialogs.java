package fuck;

import java.awt.event.ActionEvent;

/**
 * Finds the database a rollback segment command works on.
 */
public final class RollbackDialogs {

    private RollbackDialogs() {
    }

    /**
     * The context of the selected node, or null.
     */
    public static ConnectionContext selectTarget(ActionContext context, ActionEvent event) {
        return ContextResolver2.resolve(context, event);
    }
}
