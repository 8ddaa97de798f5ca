/*
 * Action for TOOLS_SCRIPTOR_CTX that builds a new ScriptorDialog for the target on each perform
 * and shows it through showDialog.
 */
package fuck;

import java.awt.event.ActionEvent;

public final class ToolsScriptorAction extends DialogAction {
   public ToolsScriptorAction() {
      super("TOOLS_SCRIPTOR_CTX");
   }

   public final void perform(ActionContext context, ActionEvent e) {
      ScriptorDialog scriptorDlg = new ScriptorDialog(this.target, null, null, null);
      this.showDialog(context, scriptorDlg);
   }
}
