package fuck;

import java.awt.event.ActionEvent;

/**
 * Reads the command context of the selected node through ConnectionInfoFactory; see
 * ContextResolver2.
 */
public final class ContextResolver {

    private ContextResolver() {
    }

    public static ConnectionContext resolve(ActionContext context, ActionEvent event) {
        return ContextResolver2.withServer(ConnectionInfoFactory.fromActionEvent(context, event));
    }
}
