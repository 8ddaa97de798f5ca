/*
 * IntelliJ action that forwards to a DialogController. Invoking it calls runAction, and each
 * presentation update shows and enables it only while the controller reports that input is
 * enabled.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;

import javax.swing.Icon;

final class DelegatingAction2 extends AnAction
{
  final DialogController target;

  DelegatingAction2(DialogController paramDialogController, String paramString1, String paramString2, Icon paramIcon)
  {
    super(paramString1, paramString2, paramIcon);
    this.target = paramDialogController;
  }

  @Override
  public final void actionPerformed(AnActionEvent paramAnActionEvent)
  {
    this.target.runAction();
  }

  @Override
  public final void update(AnActionEvent paramAnActionEvent)
  {
    Presentation localPresentation = paramAnActionEvent.getPresentation();
    // Visibility and enablement are set together, so when input is disabled the action is hidden
    // rather than greyed out.
    localPresentation.setEnabledAndVisible(this.target.isInputEnabled());
  }
}
