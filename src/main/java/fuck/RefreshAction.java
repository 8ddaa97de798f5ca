/*
 * IDE toolbar action that reloads both trees of a view panel without either flag set. It then
 * revalidates the panel's component so its layout is recomputed.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;

final class RefreshAction extends AnAction
{
    final ViewPanel panel;

    RefreshAction(ViewPanel panel, String text, String description, Icon icon)
    {
        super(text, description, icon);
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(AnActionEvent event)
    {
        panel.view.primaryTree.refresh(false, false);
        panel.view.secondaryTree.refresh(false, false);
        panel.getComponent().revalidate();
    }

    @Override
    public final void update(AnActionEvent event)
    {
        // Adds nothing beyond the default update of the base action.
        super.update(event);
    }
}
