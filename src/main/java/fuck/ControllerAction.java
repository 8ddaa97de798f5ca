/*
 * Action that asks its NavigationController to navigate, passing false. It is shown and enabled
 * only when the controller accepts input and the registry holds an enabled entry for the current
 * key at the relevant index.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;

final class ControllerAction extends AnAction {

    final NavigationController owner;

    ControllerAction(NavigationController controller, String text, String description, Icon icon) {
        super(text, description, icon);
        this.owner = controller;
    }

    @Override
    public final void actionPerformed(AnActionEvent event) {
        this.owner.navigate(false);
    }

    @Override
    public final void update(AnActionEvent event) {
        // Updates that come without an input event look up the focused index; updates triggered by
        // an input event use the selected index.
        int index = event.getInputEvent() == null ? this.owner.getFocusedIndex() : this.owner.getSelectedIndex();
        RegistryEntry entry = this.owner.registry.find(this.owner.getCurrentKey(), index);
        event.getPresentation().setEnabledAndVisible(this.owner.isInputEnabled() && entry != null && entry.isEnabled());
    }
}
