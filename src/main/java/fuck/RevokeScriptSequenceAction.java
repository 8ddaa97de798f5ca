/*
 * Runs the inherited script action, then stores this action's script settings under
 * "document.scripts" in the application properties and saves them.
 */
package fuck;

import java.awt.event.ActionEvent;
import java.util.Properties;

public final class RevokeScriptSequenceAction extends ScriptAction {
	
	public RevokeScriptSequenceAction() {
		super("SCRIPT_SEQUENCE_PERMISSIONS_REVOKE_FILEAS");
	}

	@Override
	public void perform(ActionContext context, ActionEvent arg1) {
		super.perform(context, arg1);
    	Properties currentState = AppContext.getInstance().getProperties();
    	ScriptSettings.update(context, actionId, currentState, "document.scripts");
		AppContext.getInstance().saveProperties();
	}

}
