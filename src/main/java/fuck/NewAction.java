/*
 * IntelliJ action labelled New that opens a new NewObjectDialog each time it is performed. It
 * implements Toggleable but keeps no selected state itself.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Toggleable;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public final class NewAction extends AnAction implements Toggleable {
    private static final Icon ICON = IconLoader.NEW_ICON;

    public NewAction() {
        super("New", "New", ICON);
    }

    @Override
    public final void actionPerformed(@NotNull AnActionEvent event) {
        NewObjectDialog dialog = new NewObjectDialog();
        dialog.setVisible(true);
    }
}
