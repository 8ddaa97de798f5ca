/*
 * Action that moves its navigator to the action's line plus one, e.g. a line of 9 goes to 10.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnActionEvent;

final class GoToLineAction extends LineAction {
    
    GoToLineAction( LineNavigator context )
    {
        this.m_context = context;
     }
    
    final LineNavigator m_context;
    
    @Override
    public void actionPerformed( AnActionEvent evt )
    {
        m_context.goToLine( getLine() + 1 );
    }

}
