/*
 * Defines a toggleable IntelliJ Platform action; its name and description both use the same shared
 * text constant, and its icon is loaded once when the class is initialized and then passed to the
 * AnAction constructor.
 */
package fuck;

import com.common.CommonTexts;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class AutoCompleteAction extends AnAction implements Toggleable {

    private static final String NAME = CommonTexts.AUTO_COMPLETE;
    private static final String DESCRIPTION = CommonTexts.AUTO_COMPLETE;
    /**
     * Static, so the icon file is read once and every instance of the action shares it.
     */
    private static final Icon ICON = ImageLoader.loadIcon("/app_actions/menu_autocomplete.png");

    public AutoCompleteAction() {
        super(NAME, DESCRIPTION, ICON);
    }

    @Override
    public final void actionPerformed(final @NotNull AnActionEvent e) {
    }
}
