/*
 * Defines an IntelliJ platform action. Its menu name and description both use the
 * ActionTexts.EXECUTE_CURRENT text, and its icon is loaded once from a bundled image. Implementing
 * Toggleable lets the platform show the action with a selected state.
 */
package fuck;

import com.common.ActionTexts;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class ExecuteCurrentAction extends AnAction implements Toggleable {
    private static final String NAME = ActionTexts.EXECUTE_CURRENT;

    private static final String DESCRIPTION = ActionTexts.EXECUTE_CURRENT;

    private static final Icon ICON = AppIcons.load("/app_actions/menu_executecurrent.png");


    public ExecuteCurrentAction() {
        super(NAME, DESCRIPTION, ICON);
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e) {
    }

}
