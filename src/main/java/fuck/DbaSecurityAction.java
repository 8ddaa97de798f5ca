/*
 * Defines a toggleable IDE action for the DBA security configuration command, built from a shared
 * text constant and an icon that is loaded once when the class is initialised.
 */
package fuck;

import com.common.ActionTexts;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Action for the DBA Security Configuration command
 *
 *
 */

public final class DbaSecurityAction extends AnAction implements Toggleable {

    private static final String NAME = ActionTexts.DBA_SECURITY;
    /**
     * The description reuses the name text, so the action's label and description read the same.
     */
    private static final String DESCRIPTION = ActionTexts.DBA_SECURITY; 
    private static final Icon ICON = IconResources.loadIcon("/app_actions/menu_dba_security.png");

    public DbaSecurityAction() {
        super(NAME, DESCRIPTION, ICON);

    }

    @Override
    public final void actionPerformed(@NotNull final AnActionEvent event) {

    }

}
