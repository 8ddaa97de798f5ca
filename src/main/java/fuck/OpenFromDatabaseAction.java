package fuck;

import java.awt.event.ActionEvent;

/** Open From Database... on a server (FILE_OPEN_FROM_DATABASE): picks a procedure or function whose CREATE opens in a query window. */
public final class OpenFromDatabaseAction extends ActionNode {
	public OpenFromDatabaseAction() {
		super("FILE_OPEN_FROM_DATABASE");
	}

	@Override
	public final void perform(final ActionContext actionContext, final ActionEvent actionEvent) {
		final ConnectionContext context = ContextResolver.resolve(actionContext, actionEvent);
		if (context == null || context.connection == null) {
			return;
		}
		new OpenFromDatabaseDialog(actionContext, context.server, context.connection, context.database, null, null).setVisible(true);
	}
}
