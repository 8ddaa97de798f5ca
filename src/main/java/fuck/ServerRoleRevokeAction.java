/*
 * Lets the parent action produce the server role revoke script, then opens that script in a new
 * script window for the action's target.
 */
package fuck;

import java.awt.event.ActionEvent;

public final class ServerRoleRevokeAction extends ScriptGeneratingAction {
    public ServerRoleRevokeAction() {
        super("SCRIPT_SERVERROLE_PERMISSIONS_REVOKE_NEWWIN");
    }

    @Override
    public final void perform(ActionContext context, ActionEvent event) {
        // The parent call comes first so that getScript has a script to hand to the window.
        super.perform(context, event);
        ScriptWindows.openInNewWindow(context, this.target, this.getScript());
    }
}
