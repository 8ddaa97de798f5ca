/*
 * An IDE action whose every invocation runs the handler given at construction; the event itself is
 * ignored.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import javax.swing.Icon;

final class ExecuteAction2 extends AnAction
{
    final ExecuteHandler handler;
    
    ExecuteAction2(ExecuteHandler handler, String text, String description, Icon icon)
    {
        super(text, description, icon);
        this.handler = handler;
    }
    
    @Override
    public final void actionPerformed(AnActionEvent event)
    {
        // There is no null check, so the handler passed in must not be null.
        handler.execute();
    }
}
