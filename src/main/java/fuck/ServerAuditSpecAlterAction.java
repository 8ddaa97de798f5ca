/*
 * Action that, after the base perform step, generates the server audit specification alter script
 * from the inherited script id and mode.
 */
package fuck;

import java.awt.event.ActionEvent;

/**
* Alter server audit specification action.
*/
public final class ServerAuditSpecAlterAction extends ScriptAction {
	public ServerAuditSpecAlterAction() {
		super("SCRIPT_SERVER_AUDIT_SPEC_ALTER_NEWWIN");
	}

	@Override
	public final void perform(ActionContext actionContext, ActionEvent event) {
		super.perform(actionContext, event);
		ScriptGenerator.generate(actionContext, scriptId, scriptMode);
	}
}
