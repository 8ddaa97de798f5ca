/*
 * Defines a toggleable menu action. Its name and description both come from one message constant,
 * and its icon is loaded once from a bundled PNG. Performing the action does nothing.
 */
package fuck;

import com.common.Messages;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class DbaParametersAction extends AnAction implements Toggleable {
    private static final String NAME = Messages.DBA_PARAMETERS;
    private static final String DESCRIPTION = Messages.DBA_PARAMETERS;
    private static final Icon ICON;

    public DbaParametersAction() {
        super(NAME, DESCRIPTION, ICON);
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e) {
    }

    static {
        // Class initialization runs this block before any constructor, so ICON is already set when
        // the super call reads it.
        ICON = IconLoader.load("/app_actions/menu_dba_parameters.png");
    }
}
