/*
 * Tools command registered under TOOLS_DIR_DIFF that opens the directory comparison dialog for the
 * current action context. The event itself is ignored.
 */
package fuck;

import com.torsalor.datastudio.tools.diff.DirDiffDialog;

import java.awt.event.ActionEvent;

public final class DirectoryDiffAction extends ToolsCommand
{
  public DirectoryDiffAction()
  {
    super("TOOLS_DIR_DIFF");
  }

  @Override
  public final void perform(ActionContext paramActionContext, ActionEvent paramActionEvent)
  {
    DirDiffDialog.show(paramActionContext);
  }
}
