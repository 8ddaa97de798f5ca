package fuck;

import java.awt.event.ActionEvent;

/**
 * The command context under the name some callers use; see ContextResolver2.
 */
public final class ContextResolver {

    private ContextResolver() {
    }

    public static ConnectionContext resolve(ActionContext context, ActionEvent event) {
        return ContextResolver2.resolve(context, event);
    }
}
