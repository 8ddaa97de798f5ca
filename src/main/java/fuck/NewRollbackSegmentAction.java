/*
 * Asks for a target and, only when the result has both a connection and a database, starts a
 * RollbackSegmentTask in the mode derived from this action's key.
 */
package fuck;

import java.awt.event.ActionEvent;

public final class NewRollbackSegmentAction extends ActionNode {
	
	public NewRollbackSegmentAction() {
		super("MANAGE_ROLLBACKSEGMENT_NEW");
	}
	
	@Override
	public void perform(ActionContext context, ActionEvent e) {
		ConnectionContext info = RollbackDialogs.selectTarget(context, e);
		if (info == null)
			return;
		if (info.connection != null && info.database != null) {
			final RollbackSegmentTask processor = new RollbackSegmentTask(context, info.database, info.connection, RollbackSegmentTask.modeFor(getActionKey()));
			processor.start();
		}
	}
}
