package fuck;

import com.jidesoft.dialog.StandardDialog;

import java.awt.event.ActionEvent;

/**
 * Server Audit Specifications... on a SQL Server server: the specifications in a picker
 * ({@link ItemPickerDialog}); the picked one opens in the audit specification dialog to view (OK)
 * or edit (Options), or Create starts a new one. The script the dialog gives opens in a new query
 * window.
 */
public final class ServerAuditSpecsAction extends ActionNode {
	public ServerAuditSpecsAction() {
		super("SCHEMA_SERVER_AUDIT_SPECS");
	}

	@Override
	public final void perform(final ActionContext actionContext, final ActionEvent actionEvent) {
		final ConnectionContext context = ContextResolver.resolve(actionContext, actionEvent);
		if (!(getSelectedNode() instanceof ServerNode) || context == null || context.connection == null) {
			return;
		}
		ItemPickerDialog picker = new ItemPickerDialog(actionContext, ((ServerNode) getSelectedNode()).getServerConnection(), "");
		picker.setVisible(true);
		PickerEntry picked = picker.getSelectedItem();
		ServerAuditSpecDialog dialog;
		if (picker.getDialogResult() == PickerCreateAction.RESULT) {
			dialog = new ServerAuditSpecDialog(actionContext, context.server, context.connection);
		} else if (picked != null && picker.getDialogResult() == PickerOptionsAction.RESULT) {
			dialog = new ServerAuditSpecDialog(actionContext, context.server, context.connection, picked, 2);
		} else if (picked != null && picker.getDialogResult() == StandardDialog.RESULT_AFFIRMED) {
			dialog = new ServerAuditSpecDialog(actionContext, context.server, context.connection, picked, 3);
		} else {
			return;
		}
		dialog.setVisible(true);
		if (dialog.getResult() != null) {
			ScriptWindows.openInNewWindow(actionContext, context, dialog.getResult().script);
		}
	}
}
