/*
 * Forwards the platform's action notifications to a listener, but only for actions of one class;
 * each registration adds one more listener to the global action manager.
 */
package fuck;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;

/**
 * Listeners told after an action of a given class has run.
 */
public final class ActionRegistry {
    public interface ToggleListener {
        void toggled(AnAction action, Object sender, AnActionEvent event);
    }

    public static void registerToggleListener(Class<? extends AnAction> actionClass, ToggleListener listener) {
        ActionManagerEx.getInstanceEx().addAnActionListener((action, dataContext, event) -> {
            // isInstance also lets subclasses of actionClass through.
            if (actionClass.isInstance(action)) {
                // The data context is passed on as the sender argument.
                listener.toggled(action, dataContext, event);
            }
        });
    }
}
