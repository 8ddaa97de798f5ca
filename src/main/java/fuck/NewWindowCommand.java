/*
 * Script command registered under SCRIPT_FUNCTION_CREATE_NEWWIN. It runs the parent perform first,
 * then opens a new window using the content, title and options fields inherited from
 * ScriptFunctionCommand.
 */
package fuck;

import java.awt.event.ActionEvent;

public final class NewWindowCommand extends ScriptFunctionCommand
{
  public NewWindowCommand()
  {
    super("SCRIPT_FUNCTION_CREATE_NEWWIN");
  }

  @Override
  public final void perform(ActionContext paramActionContext, ActionEvent paramActionEvent)
  {
    super.perform(paramActionContext, paramActionEvent);
    WindowOpener.openNewWindow(paramActionContext, this.content, this._title, this.options);
  }
}
