/*
 * IntelliJ platform action whose name and description are both the parse text, shown with the
 * menu_parse icon; it implements Toggleable so the platform can draw it in a toggled state.
 */
package fuck;

import com.common.ActionTexts;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import org.jetbrains.annotations.NotNull;

public final class ParseMenuAction extends AnAction implements Toggleable {

    private static final String NAME = ActionTexts.PARSE;
    private static final String DESCRIPTION = ActionTexts.PARSE;

    public ParseMenuAction() {
        super(NAME, DESCRIPTION, IconLoader.getIcon("/app_actions/menu_parse.png"));

    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent anActionEvent) {
    }

}
