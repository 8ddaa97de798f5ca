/*
 * IntelliJ action that registers the DBA storage label, description and menu icon. Implementing
 * Toggleable marks it as an action that can show a selected state.
 */
package fuck;

import com.common.UiStrings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class MenuDbaStorageAction extends AnAction implements Toggleable
{
    private static final String NAME        = UiStrings.DBA_STORAGE;
    private static final String DESCRIPTION = UiStrings.DBA_STORAGE;
    /**
     * The icon is loaded once, when the class initializes, and shared by every instance.
     */
    private static final Icon   ICON        = IconLoader.getIcon("/app_actions/menu_dba_storage.png");

    public MenuDbaStorageAction()
    {
        super(NAME, DESCRIPTION, ICON);
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent e)
    {

    }
}
