package fuck;

import java.awt.event.ActionEvent;

/**
 * New Server Audit Specification... on a SQL Server server: the audit specification dialog in
 * create mode; the script it gives opens in a new query window.
 */
public final class SchemaServerAuditSpecNewAction extends ActionNode {
	public SchemaServerAuditSpecNewAction() {
		super("SCHEMA_SERVER_AUDIT_SPEC_NEW");
	}

	@Override
	public final void perform(final ActionContext actionContext, final ActionEvent actionEvent) {
		final ConnectionContext context = ContextResolver.resolve(actionContext, actionEvent);
		if (context == null || context.connection == null) {
			return;
		}
		ServerAuditSpecDialog dialog = new ServerAuditSpecDialog(actionContext, context.server, context.connection);
		dialog.setVisible(true);
		if (dialog.getResult() != null) {
			ScriptWindows.openInNewWindow(actionContext, context, dialog.getResult().script);
		}
	}
}
