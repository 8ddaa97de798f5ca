/*
 * Builds a connection dialog from the stored action and connection context, shows it over the
 * parent's owner window during work, and refreshes it in onSuccess.
 */
package fuck;

import java.awt.Component;

final class DialogLoadTask
		extends DialogTask {
	final ConnectionParent parent;
	final ActionContext connectionInfo;
	final ConnectionContext context;
	private ConnectionDialog dialog;

	DialogLoadTask(ConnectionParent connectionParent, Component component, String string,
			ActionContext actionContext, ConnectionContext connectionContext) {
		super(component, string);
		this.parent = connectionParent;
		this.connectionInfo = actionContext;
		this.context = connectionContext;
	}

	@Override
	public final void work() {
		this.dialog = new ConnectionDialog(this.connectionInfo, this.context.serverInfo, this.context.connection, false);
		this.showDialog(this.dialog, this.getOwnerWindow(this.parent.getParentComponent()));
	}

	@Override
	public final void onSuccess() {
		// The dialog is only assigned in work, so this expects work to have run first.
		this.dialog.updateDialog();
	}
}
